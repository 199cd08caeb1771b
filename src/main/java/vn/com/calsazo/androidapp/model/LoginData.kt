/*
 * Serializable value class holding login_sk_id, login_cd, mod and two hint strings.
 */
package vn.com.calsazo.androidapp.model

import java.io.Serializable

data class LoginData(
        val login_sk_id: String,
        val login_cd: String,
        val mod: Int,
        val hint1: String,
        val hint2: String
) : Serializable
