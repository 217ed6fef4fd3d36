package playback;

import androidx.leanback.app.ErrorFragment;

import com.cysatro.earthcamtv.androie.R;

/**
 * The error page that BrowseErrorActivity shows once its spinner is gone: the error text and a
 * button that closes the page.
 */
public class BrowseErrorFragment extends ErrorFragment {

    public void showContent() {
        setMessage(getString(R.string.error_fragment));
        setButtonText("Dismiss");
        setButtonClickListener(view -> getActivity().finish());
    }
}
