package com.solvovio.client.event;

/**
 * An account was registered or its password reset: log in with these credentials.
 */
public class LoginEvent2 {
    private final String phone;
    private final String password;

    public LoginEvent2(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
