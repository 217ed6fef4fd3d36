/*
 * Immutable holder for username, password and xAuth, passed as the request body of
 * AuthService.login; only username has a getter.
 */
package app.main;

public final class LoginRequest {

        public final String username;
        public final String password;
        public final String xAuth;

        public LoginRequest(String username, String password, String xAuth) {
            this.username = username;
            this.password = password;
            this.xAuth = xAuth;
        }

        public final String getUsername() {
            return this.username;
        }

}
