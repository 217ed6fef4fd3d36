/*
 * Screen that fetches the quick-guide entries from the remote API and lists their titles down one
 * side, showing the focused entry's screenshot, remote image, description and hint beside them.
 * The fetch runs on an IO thread and its result comes back on the main thread to parseResponse.
 * That method fills qgList and attaches a vertical RecyclerView adapter over it. Rows call back
 * onQuickGuideSelect, which picks URLs and hint text by platform name and brand and loads the
 * images with Glide. The get-started button appears once the fetch ends, restyles itself on focus
 * and opens MainActivity. The subscription lives in compositeDisposable and is cleared in
 * onDestroy.
 */
package com.cysatro.earthcamtv.quickguide;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.AnimationHelper;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.mainmvp.MainActivity;

import app.main.ViewIds;

import java.util.ArrayList;
import java.util.Objects;

import app.prefs.PurchasePrefs;

import androidx.core.content.res.ResourcesCompat;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.support.CamItemUtils;
import app.support.ServiceFactory;

import io.reactivex.rxjava3.schedulers.Schedulers;

public final class QuickGuideActivity extends FragmentActivity implements OnQuickGuideSelectListener,
    View.OnFocusChangeListener {

  private PurchasePrefs purchasePrefs;
  private final ArrayList<QuickGuideItem> list = new ArrayList<>();

  /**
   * Holds the fetch subscription so onDestroy can dispose it; without that, a response arriving
   * after destruction would still run parseResponse against the torn-down views.
   */
  private final CompositeDisposable compositeDisposable = new CompositeDisposable();

  /**
   * The same list instance is handed to every adapter built in setUpRecyclerView. parseResponse
   * appends to it and never clears it, so a second successful response would add its entries after
   * the first set.
   */
  private final ArrayList<QuickGuideObject> qgList = new ArrayList<QuickGuideObject>();

  private boolean checkIfAllAccess(QuickGuideItem item) {
    String title = item.getTitle();
    String allAccessTitle = getString(R.string.qg_aap_title);
    return title.contains(allAccessTitle);
  }

  private boolean checkIfGuideIsPremium(QuickGuideItem item) {
    String title = item.getTitle();
    String logoTitle = getString(R.string.qg_logo_title);
    return title.contains(logoTitle);
  }

  @Override
  public void onBackPressed() {
    // The transition override comes after super so the slide animation replaces the default one
    // for the finishing activity.
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_old_view_right, R.anim.slide_new_view_right);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_quick_guide);

    Context applicationContext = getApplicationContext();

    purchasePrefs = new PurchasePrefs(applicationContext);

    // On Google-branded devices the remote image is widened to 230 dp, converted to pixels for the
    // screen density. The params are set back on the view so the change takes effect.
    if (CamItemUtils.isGoogleBrand()) {
      ViewGroup.LayoutParams layoutParams = ((ImageView) findViewById(ViewIds.remote_iv)).getLayoutParams();
      layoutParams.width = CamItemUtils.dpToPx(this, 230);
      ((ImageView) findViewById(ViewIds.remote_iv)).setLayoutParams(layoutParams);
    }
    // The request starts here, but its callback is posted to the main thread, so it runs only
    // after onCreate has returned and the listeners below are in place.
    fetchQuickGuideItems();
    ((Button) findViewById(ViewIds.get_started_btn)).setOnFocusChangeListener(this);

    // The intent is built once and reused on every click. FLAG_ACTIVITY_CLEAR_TOP brings an
    // existing MainActivity to the front and finishes the activities above it in the task.
    final Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("splash", false);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    ((Button) findViewById(ViewIds.get_started_btn)).setOnClickListener(view -> {
      startActivity(intent);
    });
  }

  @Override
  protected void onDestroy() {
    // Cleared before super so a pending result can no longer reach parseResponse.
    compositeDisposable.clear();
    super.onDestroy();
  }

  /**
   * Resolves a drawable resource id with no theme; the focus handler uses it for the button
   * backgrounds.
   */
  private Drawable createDrawable(int drawable) {
    return ResourcesCompat
        .getDrawable(getApplicationContext().getResources(), drawable, null);
  }

  private void createQuickGuideItems() {
    String[] titles = getApplicationContext().getResources().getStringArray(
        R.array.quick_guide_titles);

    String[] descriptions = getApplicationContext().getResources().getStringArray(
        R.array.quick_guide_descriptions);

    String[] hints = getApplicationContext().getResources().getStringArray(
        R.array.hints_text);

    TypedArray screenshots = getApplicationContext().getResources().obtainTypedArray(
        R.array.quick_guide_ss);

    TypedArray remoteNavs = getApplicationContext().getResources().obtainTypedArray(
        R.array.quick_guide_remote_nav);

    if (CamItemUtils.isGoogleBrand()) {
      screenshots = getApplicationContext().getResources().obtainTypedArray(
          R.array.google_quick_guide_ss);

      remoteNavs = getApplicationContext().getResources().obtainTypedArray(
          R.array.google_quick_guide_remote_nav);
    }

    int index = titles.length - 1;
    if (index >= 0) {
      int i = 0;
      while (true) {
        String title = titles[i];

        String description = descriptions[i];

        int screenShot = screenshots.getResourceId(i, 0);

        int remoteNav = remoteNavs.getResourceId(i, 0);

        String hint = hints[i];
        createAQuickGuideItem(title, description, screenShot, remoteNav, hint);

        if (i == index) {
          break;
        } else {
          i++;
        }
      }
    }

    screenshots.recycle();
    remoteNavs.recycle();

    setUpRecyclerView();
  }

  private void createAQuickGuideItem(String title, String description, int screenShot,
      int remoteNav, String hint) {

    QuickGuideItem item = new QuickGuideItem(title, description, hint,
        createDrawable(screenShot),
        createDrawable(remoteNav));

    if (checkIfAllAccess(item)) {
      if (!purchasePrefs.hasYearlyAccess()) {
        list.add(item);
      }
    } else {
      if (checkIfGuideIsPremium(item)) {
        if (purchasePrefs.hasYearlyAccess()) {
          if (!purchasePrefs.isYearlyPurchased()) {
            list.add(item);
          }
        }
      } else {
        list.add(item);
      }
    }
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // A button that loses focus gets the plain background and white text; one that gains it gets
    // the highlighted background and text in the background_gradient_start color. The instanceof
    // checks keep the text color change to buttons.
    if (!hasFocus) {
      view.setBackground(createDrawable(
          R.drawable.started_btn));
      if (view instanceof Button) {
        ((Button) view).setTextColor(getResources().getColor(R.color.ectv_white));
      }
    } else {
      view.setBackground(createDrawable(
          R.drawable.hightlighted_started_btn));
      if (view instanceof Button) {
        ((Button) view).setTextColor(getResources().getColor(R.color.background_gradient_start));
      }
    }
  }

  @Override
  public void onQuickGuideSelect(QuickGuideObject quickGuideItem) {
    AnimationHelper animationHelper = new AnimationHelper();

    // Objects.equals handles a null platform name without throwing. Any name other than "Amazon"
    // or "Android" loads no images, but the description and hint below still update.
    if (Objects.equals(CamItemUtils.getPlatformName(getBaseContext()), "Amazon")) {
      loadScreen(quickGuideItem.getScreen().getAmazon());

      loadRemote(quickGuideItem.getRemote().getAmazon());

    } else if (Objects.equals(CamItemUtils.getPlatformName(getBaseContext()), "Android")) {
      // On "Android" the Google-branded variant takes the google URLs, and every other device
      // takes the android ones.
      if (CamItemUtils.isGoogleBrand()) {
        loadScreen(quickGuideItem.getScreen().getGoogle());
        loadRemote(quickGuideItem.getRemote().getGoogle());
      } else {
        loadScreen(quickGuideItem.getScreen().getAndroid());
        loadRemote(quickGuideItem.getRemote().getAndroid());
      }
    }
    // The fade starts on the description view before its text is replaced, so the new text appears
    // within the fade.
    animationHelper.fadeInWithDuration(((TextView) findViewById(ViewIds.description_tv)), 250L);

    ((TextView) findViewById(ViewIds.description_tv)).setText(quickGuideItem.getDescription());

    loadHint(quickGuideItem.getHint());
  }

  private void loadHint(QuickGuideHint quickGuideHint) {
    AnimationHelper animationHelper = new AnimationHelper();
    // A null hint hides the hint layout. A non-null hint on an unrecognised platform keeps
    // hintText as "" and shows an empty hint.
    if (quickGuideHint != null) {
      String hintText = "";

      if (Objects.equals(CamItemUtils.getPlatformName(getBaseContext()), "Amazon")) {
        hintText = quickGuideHint.getAmazon();
      } else if (Objects.equals(CamItemUtils.getPlatformName(getBaseContext()), "Android")) {
        if (CamItemUtils.isGoogleBrand()) {
          hintText = quickGuideHint.getGoogle();
        } else {
          hintText = quickGuideHint.getAndroid();
        }

      }
      animationHelper.fadeInWithDuration(((LinearLayout) findViewById(ViewIds.hint_layout)), 250L);
      ((TextView) findViewById(ViewIds.hint_tv)).setText(hintText);
    } else {
      ((LinearLayout) findViewById(ViewIds.hint_layout)).setVisibility(View.GONE);
    }
  }

  private void loadRemote(String remoteLink) {
    // An empty link hides the remote image. A null link does not equal "", so it takes the load
    // branch and makes the view visible.
    if (!Objects.equals(remoteLink, "")) {
      showRemote();
      Glide.with(this)
          .asDrawable()
          .load(remoteLink)
          .apply(new RequestOptions().override(Integer.MIN_VALUE))
          .placeholder(R.drawable.default_background)
          .into(((ImageView) findViewById(ViewIds.remote_iv)));
    } else {
      hideRemote();
    }

  }

  private void loadScreen(String screenLink) {
    AnimationHelper animationHelper = new AnimationHelper();

    // Unlike loadRemote, there is no empty-link check here, so the screenshot view is never
    // hidden.
    Glide.with(this)
        .asDrawable()
        .load(screenLink)
        .apply(
            new RequestOptions()
                .override(Integer.MIN_VALUE))
        .placeholder(R.drawable.default_background)
        .into((ImageView) findViewById(ViewIds.screenshot_iv));
    animationHelper.fadeInWithDuration(((ImageView) findViewById(ViewIds.screenshot_iv)), 250L);
  }

  private void showRemote() {
    ((ImageView) findViewById(ViewIds.remote_iv)).setVisibility(View.VISIBLE);
  }

  private void hideRemote() {
    ((ImageView) findViewById(ViewIds.remote_iv)).setVisibility(View.GONE);
  }

  private void fetchQuickGuideItems() {
    // The view model is constructed directly rather than through a ViewModelProvider, so every
    // onCreate, including one after recreation, starts a new request.
    QuickGuideViewModel quickGuideViewModel = new QuickGuideViewModel(
        getApplication(),
        ServiceFactory.createRxApi());

    compositeDisposable.add(
        quickGuideViewModel.getQuickGuideResponse()
            .subscribeOn(
                Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe(quickGuideResponse -> {
              parseResponse(quickGuideResponse);
            }, error -> parseResponse(null)));
  }

  private void parseResponse(QuickGuideResponse response) {
    // A null response (also a failed load) only shows a toast and leaves the list empty. Either
    // way the progress bar is hidden and the get-started button is shown.
    if (response != null) {
      qgList.addAll(response.getQuickGuideObjects());
      // A fresh adapter is attached after the append, so the list redraws without a change
      // notification.
      setUpRecyclerView();
    } else {
      showResponseError();
    }
    ((ProgressBar) findViewById(ViewIds.progress_bar)).setVisibility(View.GONE);
    ((Button) findViewById(ViewIds.get_started_btn)).setVisibility(View.VISIBLE);
  }

  private void showResponseError() {
    // The toast uses the base context and a fixed message.
    Toast.makeText(this.getBaseContext(), "Quick Guide not available right now", Toast.LENGTH_LONG)
        .show();
  }

  private void setUpRecyclerView() {
    // A new adapter is built over qgList on each call, and it shows fewer rows than the list
    // holds. Requesting focus for the list lets remote navigation start there; a focused row then
    // triggers onQuickGuideSelect through its view holder.
    QuickGuideAdapter adapter = new QuickGuideAdapter(qgList, this, this);
    ((RecyclerView) findViewById(ViewIds.quick_guide_rv)).setHasFixedSize(true);
    ((RecyclerView) findViewById(ViewIds.quick_guide_rv)).setLayoutManager(
        new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    );
    ((RecyclerView) findViewById(ViewIds.quick_guide_rv)).setAdapter(adapter);
    ((RecyclerView) findViewById(ViewIds.quick_guide_rv)).requestFocus();
  }
}
