package unnamed

import java.security.cert.CertificateException
import java.text.ParseException

import org.json.JSONException
import org.json.JSONObject

/**
 * Interface for JWS decoding capabilities
 */
interface JwsDecoder {

    /**
     * Decode a JWS token and return its payload as a JSONObject
     * @param jws The JWS token string to decode
     * @return JSONObject containing the decoded payload
     * @throws CertificateException, ParseException, JSONException or JwsDecodingException if decoding fails
     */
    @Throws(CertificateException::class, ParseException::class, JSONException::class, JwsDecodingException::class)
    fun decodeJws(jws: String): JSONObject
}
