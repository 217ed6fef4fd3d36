package app.main;

/**
 * Body of the AuthService.login reply: the token and the camera server's URL.
 */
public class LoginResult {
    public String auth;
    public String url;
    public String userName;
}
