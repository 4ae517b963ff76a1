package com.welrivex.yourparkingspace.domain.payments

/**
 * Both mocks share every argument except the brand string, including id 1.
 */
val MockVisaCard = Card(1, "visa", "1234", true, "2023", "12")
val MockMasterCard = Card(1, "mastercard", "1234", true, "2023", "12")
