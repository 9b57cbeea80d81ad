/*
 * Common status code and message fields that API response models extend, as UserResponseModel
 * does.
 */
package com.jalderia.dictionary.android.model;

public class BaseApiResponse {
    public int status;

    public String message;
}
