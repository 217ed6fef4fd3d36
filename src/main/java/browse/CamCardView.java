/*
 * Builds the card entirely in code. A vertical column holds a 16:9 image above a title, and the
 * FrameLayout stacks three marks and a spinner over it. All overlays start GONE, and the setters
 * only toggle their visibility. Sizes are given in dp and turned into pixels with the screen
 * density, so a card keeps the same physical size across screens.
 */
package browse;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A camera card of the browse, details and search rows: the image, the title below it, a play
 * mark for time-lapse clips, favourite and watchlist marks, and a spinner while the card opens.
 */
public class CamCardView extends FrameLayout {
  private final ImageView imageView;
  private final TextView titleTV;
  private final ImageView playOverlay;
  private final ImageView favoriteMark;
  private final ImageView watchlistMark;
  private final ProgressBar progressBar;

  public CamCardView(Context context) {
    super(context);
    // Width is 274dp, and the image height is width * 9 / 16 in integer math. For example, at
    // density 2, width = 548 px and height = 4932 / 16 = 308 px, with the fraction dropped.
    int width = dp(274);
    LinearLayout column = new LinearLayout(context);
    column.setOrientation(LinearLayout.VERTICAL);
    imageView = new ImageView(context);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    column.addView(imageView, new LinearLayout.LayoutParams(width, width * 9 / 16));
    titleTV = new TextView(context);
    titleTV.setTextColor(Color.WHITE);
    titleTV.setBackgroundColor(Color.DKGRAY);
    titleTV.setPadding(dp(8), dp(4), dp(8), dp(4));
    column.addView(titleTV, new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT));
    // The column is added first, so the marks and spinner added after it are drawn on top, because
    // FrameLayout draws children in order.
    addView(column);

    playOverlay = mark(android.R.drawable.ic_media_play, Gravity.CENTER);
    // The card's centre lies below the image's centre by half the title's height. The lift puts
    // the play mark nearer the middle of the image.
    playOverlay.setTranslationY(-dp(16));
    favoriteMark = mark(android.R.drawable.btn_star_big_on, Gravity.TOP | Gravity.END);
    // START and END follow the layout direction, so the two marks swap corners in right-to-left
    // layouts.
    watchlistMark = mark(android.R.drawable.ic_menu_add, Gravity.TOP | Gravity.START);
    progressBar = new ProgressBar(context);
    // Kept hidden until a caller shows it through getProgressBar.
    progressBar.setVisibility(View.GONE);
    addView(progressBar, new LayoutParams(dp(48), dp(48), Gravity.CENTER));
  }

  private ImageView mark(int drawableId, int gravity) {
    ImageView mark = new ImageView(getContext());
    mark.setImageResource(drawableId);
    mark.setVisibility(View.GONE);
    addView(mark, new LayoutParams(dp(32), dp(32), gravity));
    return mark;
  }

  private int dp(int value) {
    // Rounds to the nearest pixel. For example, 274dp at density 1.5 gives 411 px, and 8dp gives
    // 12 px.
    return Math.round(value * getResources().getDisplayMetrics().density);
  }

  public ImageView getImageView() {
    return imageView;
  }

  public ProgressBar getProgressBar() {
    return progressBar;
  }

  public void setTitleTV(String title) {
    titleTV.setText(title);
  }

  public void setThumbnailImage(Drawable drawable) {
    imageView.setImageDrawable(drawable);
  }

  public void setPlayOverlayVisible(boolean visible) {
    playOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setIfAddedToFavorites(boolean added) {
    favoriteMark.setVisibility(added ? View.VISIBLE : View.GONE);
  }

  public void setIfAddedToWatchlist(boolean added) {
    watchlistMark.setVisibility(added ? View.VISIBLE : View.GONE);
  }
}
