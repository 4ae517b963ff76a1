/*
 * Copies the fields of the API user's nested data, in order, into a domain User.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.welrivex.yourparkingspace.domain.account.User

fun ApiUser.toDomain() = data.run { User(id, firstName, lastName, email, mobile, userStatus) }
