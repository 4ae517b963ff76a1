/*
 * Token type, expiry, access token and an optional refresh token.
 */
package com.welrivex.yourparkingspace.auth.domain

public data class AuthToken(
  public val tokenType: String,
  public val expiresAt: Long,
  public val accessToken: String,
  public val refreshToken: String? = null,
)
