// Stand-in for Spotify's sign-in service (accounts.spotify.com, unreachable here): answers a login
// the way the auth library's LoginActivity hands it back, with a token the Web API stand-in issued,
// delivered through the redirect URI the request named.
package standin.spotify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.spotify.sdk.android.auth.AuthorizationResponse;

public final class SpotifySignInStandIn {

    /** The result Intent of a successful token login. */
    public static Intent answer(SpotifyWebApiStandIn api, String redirectUri) {
        Uri redirect = Uri.parse(redirectUri + "#access_token=" + api.issueToken()
                + "&token_type=Bearer&expires_in=3600");
        Bundle bundle = new Bundle();
        bundle.putParcelable("response", AuthorizationResponse.fromUri(redirect));
        return new Intent().putExtra("EXTRA_AUTH_RESPONSE", bundle);
    }
}
