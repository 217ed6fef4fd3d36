/*
 * Presents cam cards in a Leanback row: creates CamCardView cards and binds either a CamItem or a
 * CamData to them. For CamItems, a debounced tap toggles favorites and a long press toggles the
 * watchlist, and both update the in-memory item, the card's icons and the saved row. A saved row
 * is inserted when the first flag is set and deleted when the last one is cleared; otherwise it is
 * updated. Favorite writes run on the disk executor, and watchlist writes go through
 * CamDatabaseOps. After each bind the card's flags are reset and then driven by LiveData of saved
 * cams from CamListViewModel.
 */
package app.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.Presenter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import app.main.AppExecutors;
import app.main.DebouncedClickListener;
import app.main.ToastUtil;

import com.bumptech.glide.Glide;
import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;

import app.camdata.CamData;
import app.prefs.AppSettings;
import browse.CamCardView;
import browse.CamDatabaseOps;
import viewmodel.CamListViewModel;

import java.util.List;

public class CardPresenter extends Presenter {
    /**
     * Error image for thumbnail loads; reassigned on every onCreateViewHolder and shared by all
     * cards.
     */
    public Drawable placeholderDrawable;
    /**
     * Set in onCreateViewHolder, so every database call here needs at least one card to have been
     * created first.
     */
    public AppDataBase database;
    /**
     * Filled on the disk executor by loadAllItems, so it can still be null when a card is bound.
     */
    public List<CamItem> allItems;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Log.d("CardPresenter", "onCreateViewHolder");

        database = AppDataBase.getInstance(parent.getContext());

        // The load is only scheduled while the list is still null; it is assigned later on the
        // disk thread.
        if (allItems == null) {
            // Load on the background executor
            AppExecutors.getInstance().getDiskExecutor().execute(() -> loadAllItems());
        }

        placeholderDrawable = androidx.core.content.ContextCompat.getDrawable(parent.getContext(),
                R.drawable.thumb_nail_6);


        FrameLayout cardView = new CamCardView(parent.getContext());

        // Focusable cards can be selected with the D-pad, which is what lets the click and
        // long-click handlers fire on a TV.
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new ViewHolder(cardView);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object obj) {
        // Cards are always created as CamCardView in onCreateViewHolder, which makes this cast
        // hold.
        CamCardView cardView = (CamCardView) viewHolder.view;
        Context context = cardView.getContext();

        // 1) BIND THE CONTENT
        if (obj instanceof CamItem) {
            // bindObject returns the same object it was given, so the cast back to CamItem holds.
            CamItem item = (CamItem) bindObject(context, obj, cardView);

            // 2) CLEAR ANY PREVIOUS FILLED‐HEART / WATCHLIST STATE
            clearWatchlisted(context, item, cardView);
            // Both flags are reset before observing, so a recycled card never shows its previous
            // item's hearts while the LiveData has not delivered yet.
            clearFavorited(context, item, cardView);

            // 3) APPLY EXISTING “ADDED” STATES FROM THE DATABASE
            observeAddedStates(context, allItems, item, cardView);



            // 4) LONG PRESS: TOGGLE "ADD TO WATCHLIST"
            //    - If already in watchlist → remove; else → add.
            viewHolder.view.setOnLongClickListener(view -> handleLongPress(context, item, cardView, view));

            // 5) SINGLE TAP: TOGGLE "ADD TO FAVORITES"
            //    - Flip inFavorites and write to the database.
            //    - Use DebouncedClickListener with 800ms cooldown.
            DebouncedClickListener debounced = new DebouncedClickListener(
                    view -> {
                        // Runs at most once per 800 ms window, which keeps fast repeated presses
                        // from flipping the favorite flag back and forth.
                        toggleFavorite(context, item, cardView);
                        return null;
                    },
                    800L
            );
            viewHolder.view.setOnClickListener(debounced);
        }else if(obj instanceof CamData) {
            // CamData cards get only a title and an image here; no toggle handlers are attached on
            // this branch.
            bindObject(context, obj, cardView);
        }
    }


    /**
     * Runs on the disk executor; the database field is assigned before this is scheduled.
     */
    private void loadAllItems(){
        this.allItems = database.camDao().getAll();
    }

    /**
     * Clears the watchlist flag first, then deletes the row if the item is not favorited or
     * updates it if it still is.
     */
    public final void removeFromWatchlist(CamItem item) {
        item.setInWatchlist(0);

        if (item.getInFavorites() == 0) {
            CamDatabaseOps.deleteCam(item, database);
        } else {
            CamDatabaseOps.updateCamStatus(item, database);
        }
    }

    private void insertCamItem(CamItem item) {
        database.camDao().insert(item);
    }

    private void updateCamItem(CamItem item) {
        database.camDao().update(item);
    }

    private void deleteCamItem(CamItem item) {
        database.camDao().deleteByTitle(item.getTitle());
    }

    /**
     * The sort id is reset to "0" and the flag cleared at once; the delete or update runs later on
     * the disk executor.
     */
    public final void removeFavorite(CamItem item){
        item.setInFavorites(0);
        item.setSortId("0");

        if (item.getInWatchlist() == 0) {
            // row disappears entirely
            AppExecutors.getInstance().getDiskExecutor().execute(() -> {
                deleteCamItem(item);
            });
        } else {
            // otherwise persist inFavorites=0
            AppExecutors.getInstance().getDiskExecutor().execute(() -> {
                updateCamItem(item);
            });
        }
    }

    /**
     * Writes title, play overlay, thumbnail and opacity for a CamItem, or title and thumbnail for
     * a CamData, and hands back the same object.
     */
    public final Object bindObject(Context context, Object obj, CamCardView cardView) {
        if (obj instanceof CamItem) {
            CamItem item = (CamItem) obj;

            String title;
            // Only titles containing " - Sunset" or " - Sunrise" are reshaped; all others are
            // shown unchanged.
            if (item.getTitle().contains(" - Sunset") || item.getTitle().contains(" - Sunrise")) {
                String[] split = splitTitle(item.getTitle());
                // The head is every part except the last, joined again with " - ".
                title = String.join(" - ", java.util.Arrays.copyOf(split, split.length - 1));
                // "Times Square - New York - Sunset" splits into three parts. "Times Square - New
                // York" is 23 characters, at most 30, so "Sunset" is moved onto its own line; with
                // more parts, every part before the last stays in the head.
                // Longer heads, or only two parts, keep the original title.
                if (title.length() <= 30 && split.length > 2) {
                    title += " - \t \t \n" + split[split.length - 1];
                } else {
                    title = item.getTitle();
                }
            } else {
                title = item.getTitle();
            }
            cardView.setTitleTV(title);

            if (item.getItemType() != null && item.getItemType().equals("timelapse")) {
                cardView.setPlayOverlayVisible(true);
            } else {
                cardView.setPlayOverlayVisible(false);
            }


            // A null thumbnail skips the load, leaving the image that onUnbindViewHolder cleared.
            if (item.getThumbnail() != null) {
                Glide
                        .with(context)
                        .load(item.getThumbnail())
                        .centerCrop()
                        .error(placeholderDrawable)
                        .into(cardView.getImageView());
            }


            // A cam state of 0 dims the card to 25% opacity, and any other value restores full
            // opacity.
            if (item.getCamState() == 0) {
                cardView.setAlpha(0.25f);
            } else {
                cardView.setAlpha(1f);
            }

            return item;
        }

        if (obj instanceof CamData) {
            CamData item = (CamData) obj;
            // The title is set only when a thumbnail exists, so a CamData without one leaves the
            // card's earlier title.
            if (item.getThumbnail() != null) {
                cardView.setTitleTV(item.getTitle());
                Glide
                        .with(context)
                        .load(item.getThumbnail())
                        .centerCrop()
                        .error(placeholderDrawable)
                        .into(cardView.getImageView());
            }
            return item;
        }

        // Objects of any other type are returned untouched and the card is not changed.
        return obj;
    }


    /**
     * The limit of 5 caps the parts at five: "A - B - C - D - E - Sunset" gives a fifth part of "E
     * - Sunset", which bindObject then puts on its own line.
     */
    public final String[] splitTitle(String title) {
        return title.split(" - ", 5);
    }

    /**
     * Clearing the thumbnail keeps a recycled card from showing its old image before the new load
     * finishes.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((CamCardView) viewHolder.view).setThumbnailImage(null);
    }


    /**
     * Returning true consumes the long press, so the tap handler does not also fire for the same
     * press.
     */
    private boolean handleLongPress(Context ctx, CamItem item, CamCardView cardView, View v) {
        toggleWatchlist(ctx, item, cardView);

        return true;
    }

    /**
     * Decides from the in-memory flag, which applyAddedStates keeps in step with the saved rows.
     */
    public final void toggleFavorite(Context currentContext, CamItem item, CamCardView cardView) {
        if (item.getInFavorites() == 0) {
            addFavorite(item);
            ToastUtil.showToast(currentContext, "Added to Favorites");
        } else {
            removeFavorite(item);
            ToastUtil.showToast(currentContext, "Removed from Favorites");
        }
    }

    /**
     * Resets memory and the card icon only; no database write happens here.
     */
    public final void clearFavorited(Context ctx, CamItem item, CamCardView cardView) {
        item.setInFavorites(0);
        item.setSortId("");
        cardView.setIfAddedToFavorites(false);
    }

    public final void clearWatchlisted(Context ctx, CamItem item, CamCardView cardView) {
        item.setInWatchlist(0);
        cardView.setIfAddedToWatchlist(false);
    }

    /**
     * When shuffle is enabled in settings, the saved cams are shuffled after both adding and
     * removing.
     */
    public void toggleWatchlist(Context currentContext, CamItem item, CamCardView cardView) {
        AppSettings appSettings = new AppSettings(currentContext);

        if (item.getInWatchlist() == 0) {

            addToWatchlist(item);

            if(appSettings.isShuffle()){
                CamDatabaseOps.shuffleCams(database);
            }

            ToastUtil.showToast(currentContext, "Added to Watchlist");
        } else {
            removeFromWatchlist(item);

            if(appSettings.isShuffle()){
                CamDatabaseOps.shuffleCams(database);
            }

            ToastUtil.showToast(currentContext, "Removed from Watchlist");
        }
    }

    /**
     * Records the current time in milliseconds as the sort id, and inserts when no watchlist row
     * exists or updates the row that does.
     */
    public final void addFavorite(CamItem item) {
        item.setInFavorites(1);
        item.setSortId("" + System.currentTimeMillis());

        if (item.getInWatchlist() == 0) {
            // brand-new insert
            AppExecutors.getInstance().getDiskExecutor().execute(() -> {
                insertCamItem(item);
            });
        } else {
            // it already existed (inWatchlist==1), so just update inFavorites
            AppExecutors.getInstance().getDiskExecutor().execute(() -> {
                updateCamItem(item);
            });
        }
    }


    /**
     * Inserts when the item is not favorited, since no row exists yet, or else updates the row
     * that already exists.
     */
    public final void addToWatchlist(CamItem item){
        item.setInWatchlist(1);

        if (item.getInFavorites() == 0) {
            CamDatabaseOps.insertCam(item, database);
        } else {
            CamDatabaseOps.updateCamStatus(item, database);
        }
    }

    /**
     * ctx must be a FragmentActivity, otherwise the cast throws. The observer lives as long as
     * that activity, or until the card is bound again: the card keeps its LiveData as its tag.
     */
    public final void observeAddedStates(final Context ctx, List<CamItem> items, final CamItem item, final CamCardView cardView){
        FragmentActivity activity = (FragmentActivity) ctx;
        CamListViewModel camListViewModel = ViewModelProviders.of(activity).get(CamListViewModel.class);

        final LiveData<List<CamItem>> liveData = camListViewModel.getAll();
        // Dropping the old observers stops a recycled card from being updated for the item it
        // showed before.
        if (cardView.getTag() instanceof LiveData) {
            ((LiveData<?>) cardView.getTag()).removeObservers(activity);
        }
        cardView.setTag(liveData);
        liveData.observe(activity, savedCams -> {
            applyAddedStates(ctx, item, cardView, savedCams);
        });
    }

    /**
     * Clears both flags, then sets each one again for every saved cam with the same id whose flag
     * is 1; a null list leaves both cleared, and each saved cam's id must be non-null.
     */
    private void applyAddedStates(Context ctx, CamItem item, CamCardView cardView, List items) {
        // clear anything old
        clearWatchlisted(ctx, item, cardView);
        clearFavorited(ctx, item, cardView);

        if (items != null) {
            for (CamItem cam : (List<CamItem>) items) {
                // watchlist?
                if (cam.getInWatchlist() == 1 && cam.getId().equals(item.getId())) {
                    markWatchlisted(ctx, item, cardView);
                }

                // favorited?
                if (cam.getInFavorites() == 1 && cam.getId().equals(item.getId())) {
                    markFavorited(ctx, item, cardView);
                }
            }
        }
    }

    // when favorited flips on:
    public final void markFavorited(Context ctx, CamItem item, CamCardView cardView) {
        item.setInFavorites(1);
        item.setSortId("" + System.currentTimeMillis());
        cardView.setIfAddedToFavorites(true);
    }

    public final void markWatchlisted(Context ctx, CamItem item, CamCardView cardView) {
        item.setInWatchlist(1);
        cardView.setIfAddedToWatchlist(true);
    }



}
