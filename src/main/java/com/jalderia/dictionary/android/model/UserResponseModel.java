/*
 * API response whose data field carries one user, alongside the inherited status and message.
 */
package com.jalderia.dictionary.android.model;

public class UserResponseModel extends BaseApiResponse {
    public UserModel data;
}
