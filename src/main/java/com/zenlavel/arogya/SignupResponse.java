package com.zenlavel.arogya;

/**
 * The backend's reply to a sign-up; MenuActivity only needs it to arrive.
 */
public class SignupResponse {
}
