package com.welrivex.yourparkingspace.data.space.api.models

import unnamed.JsonClass

@JsonClass(generateAdapter = true)
class SpaceAccessInfoConfig(
  val phoneNumber: String?
)
