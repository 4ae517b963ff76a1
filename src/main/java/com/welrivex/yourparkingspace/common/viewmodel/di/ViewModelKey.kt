package com.welrivex.yourparkingspace.common.viewmodel.di

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.reflect.KClass

/**
 * The map key of a view-model binding: the view model's class, as DaggerViewModelFactory looks it up.
 */
@MapKey
@Target(AnnotationTarget.FUNCTION)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
