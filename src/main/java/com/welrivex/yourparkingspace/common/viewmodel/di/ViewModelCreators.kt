package com.welrivex.yourparkingspace.common.viewmodel.di
