/*
 * Serializable value class pairing a mypage_app_id string with a token string.
 */
package vn.com.calsazo.androidapp.model

import java.io.Serializable

data class MypageAppData(
        val mypage_app_id: String,
        val token: String
) : Serializable
