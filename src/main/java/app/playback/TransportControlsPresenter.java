package app.playback;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.PlaybackControlsRow;

import com.cysatro.earthcamtv.androie.R;

import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter;

import app.prefs.VideoPlaybackPrefs;

/**
 * Presenter for controlling playback of media.
 */
public final class TransportControlsPresenter extends androidx.leanback.media.PlaybackTransportControlGlue<LeanbackPlayerAdapter> {

    /**
     * Seek step for rewind and fast forward, in milliseconds. Rewind only steps back when the
     * position is at least this much; otherwise it goes to 0.
     */
    public final long seekStepMs = 5_000L; // 5 seconds

    public VideoPlaybackPrefs videoPlaybackPrefs;

    public PlaybackControlsRow.FastForwardAction fastForwardAction;
    public PlaybackControlsRow.RewindAction rewindAction;
    public PlaybackControlsRow.RepeatAction repeatAction;
    public PlaybackControlsRow.ThumbsDownAction thumbsDownAction;
    public PlaybackControlsRow.SkipNextAction skipNextAction;
    public PlaybackControlsRow.SkipPreviousAction skipPreviousAction;

    /**
     * Mirrors VideoPlaybackPrefs.isRepeatOn(). It is loaded in onCreateSecondaryActions and
     * written back each time the repeat action toggles it.
     */
    public boolean repeatEnabled = false;
    /**
     * Set by restartIfEnded and consumed by the next onPlayStateChanged call, which clears it
     * before calling play().
     */
    public boolean pendingReplay = false;

    /**
     * When false, onCreatePrimaryActions adds no skip actions and handleAction never matches
     * skip-next or skip-previous.
     */
    public final boolean hasSkipActions;


    public final PlaybackFragment playbackFragment;

    public final LeanbackPlayerAdapter player;


    public TransportControlsPresenter(
            Context context,
            LeanbackPlayerAdapter player,
            PlaybackFragment playbackFragment,
            boolean hasSkipActions
    ) {
        super(context, player);

        this.playbackFragment = playbackFragment;
        this.hasSkipActions = hasSkipActions;
        this.player = player;
    }


    /**
     * Adapter order sets control order: skip-previous and rewind come before the actions added by
     * super.onCreatePrimaryActions, and fast forward and skip-next come after. The actions are
     * created even when adapter is null, because the tint code dereferences rewindAction and
     * fastForwardAction without null checks.
     */
    @Override
    protected void onCreatePrimaryActions(androidx.leanback.widget.ArrayObjectAdapter adapter) {

        // Skip actions need both a favorite cam item and hasSkipActions. Any other combination gets
        // only rewind and fast forward.
        if (playbackFragment.getCamItem().getInFavorites() == 1 && hasSkipActions) {
            skipPreviousAction = new PlaybackControlsRow.SkipPreviousAction(getContext());
            rewindAction = new PlaybackControlsRow.RewindAction(getContext(), 1);

            if (adapter != null) {
                adapter.add(skipPreviousAction);
            }

            if (adapter != null) {

                adapter.add(rewindAction);
            }


            super.onCreatePrimaryActions(adapter);

            fastForwardAction = new PlaybackControlsRow.FastForwardAction(getContext(), 1);
            skipNextAction = new PlaybackControlsRow.SkipNextAction(getContext());

            if(adapter != null) {
                adapter.add(fastForwardAction);
            }

            if(adapter != null) {
                adapter.add(skipNextAction);
            }


            player.setProgressUpdatingEnabled(true);
        }
        else {
            rewindAction = new PlaybackControlsRow.RewindAction(getContext(), 1);

            if (adapter != null) {
                adapter.add(rewindAction);
            }

            super.onCreatePrimaryActions(adapter);

            fastForwardAction = new PlaybackControlsRow.FastForwardAction(getContext(), 1);

            if (adapter != null) {
                adapter.add(fastForwardAction);
            }
            player.setProgressUpdatingEnabled(true);
        }
    }

    /**
     * videoPlaybackPrefs is only assigned here, so this must run before a repeat action reaches
     * handleAction, which calls setRepeatOn on it.
     */
    @Override
    protected void onCreateSecondaryActions(androidx.leanback.widget.ArrayObjectAdapter adapter) {
        super.onCreateSecondaryActions(adapter);

        repeatAction = new PlaybackControlsRow.RepeatAction(getContext());

        if (adapter != null) {
            adapter.add(repeatAction);
        }

        // Always created, but added to the row only for favorite items.
        thumbsDownAction = new PlaybackControlsRow.ThumbsDownAction(getContext());

        if (playbackFragment.getCamItem().getInFavorites()==1) {
            if (adapter != null) {
                adapter.add(thumbsDownAction);
            }
        }

        // Restore repeat mode
        videoPlaybackPrefs = new VideoPlaybackPrefs(getContext());

        // Restores the saved repeat state. The flag and the accent tint must agree, because the
        // repeat toggle reads the flag to pick the next tint.
        if(videoPlaybackPrefs.isRepeatOn()) {

            repeatEnabled = true;

            repeatAction.getIcon()
                    .setTint(
                            resolveColor(
                                    getContext(),
                                    R.color.colorAccent
                            )
                    );
        }
    }

    /**
     * Fast forward is greyed first. It turns white again only when repeat is on, after
     * restartIfEnded has had a chance to restart an ended video. The controls row is fetched
     * before super.onPlayCompleted() and is then given player.getDuration().
     */
    @Override
    protected void onPlayCompleted() {

        getPlayerAdapter();

        player.getCurrentPosition();

        // Forward
        fastForwardAction.getIcon()
                .setTint(
                        resolveColor(
                                getContext(),
                                R.color.lb_grey
                        )
                );

        PlaybackControlsRow controlsRow = getControlsRow();
        super.onPlayCompleted();

        controlsRow.setCurrentPosition(player.getDuration());

        player.seekTo(controlsRow.getCurrentPosition());

        if (repeatEnabled) {
            restartIfEnded();

            fastForwardAction.getIcon()
                    .setTint(
                            resolveColor(
                                    getContext(),
                                    R.color.white
                            )
                    );
        }
    }

    /**
     * Order matters: the repeat restart runs before the end check for pause(), so that check sees
     * the state after any restart. updateSeekTints runs last so the tints reflect both.
     */
    @Override
    protected void onPlayStateChanged() {
        super.onPlayStateChanged();

        if (player.isPlaying()) {
            if (player.getCurrentPosition() != 0L) {
                rewindAction.getIcon()
                        .setTint(
                                resolveColor(
                                        getContext(),
                                        R.color.white
                                )
                        );
            }
        }

        if (isPlaybackAtEnd() && repeatEnabled && isPlaying()) {
            restartIfEnded();
        }

        if (isPlaying() && isPlaybackAtEnd()) {
            player.pause();
        }

        updateSeekTints();

        // replay video
        if (pendingReplay) {
            // Cleared before play(), so each restartIfEnded call leads to a single extra play()
            // here rather than one per onPlayStateChanged().
            pendingReplay = false;
            play();
        }
    }

    @Override
    public void onActionClicked(Action action) {
        if (action != null) {
            handleAction(action);
        }
    }

    public final void updateSeekTints() {
        // Update visual clues when playback is at one of its end points
        boolean atEnd = isPlaybackAtEnd();
        if (atEnd) {
            fastForwardAction.getIcon()
                    .setTint(
                            resolveColor(
                                    getContext(),
                                    R.color.lb_grey
                            )
                    );
        } else {
            fastForwardAction.getIcon()
                    .setTint(
                            resolveColor(
                                    getContext(),
                                    R.color.white
                            )
                    );
        }

        if (!isPlaying() && isPlaybackAtStart()) {
            rewindAction.getIcon()
                    .setTint(
                            resolveColor(
                                    getContext(),
                                    R.color.lb_grey
                            )
                    );
        } else {
            rewindAction.getIcon()
                    .setTint(
                            resolveColor(
                                    getContext(),
                                    R.color.white
                            )
                    );
        }
    }

    /**
     * A value of -1 from either getCurrentPosition() or getDuration() means no end is known, and
     * that never counts as the end. The one unit of slack makes getCurrentPosition() = 9_999 with
     * getDuration() = 10_000 count as ended, while 9_998 does not.
     */
    public final boolean isPlaybackAtEnd() {
        return getCurrentPosition() != -1L
                && getDuration() != -1L
                && getCurrentPosition() + 1L >= getDuration();
    }

    /**
     * Only an exact 0 counts; getCurrentPosition() = 1 is not the start.
     */
    public final boolean isPlaybackAtStart() {
        return getCurrentPosition() == 0L;
    }

    /**
     * Both branches act the same, except that skip-next and skip-previous are matched only when
     * hasSkipActions is true; otherwise those actions fall through to super.onActionClicked.
     * currentPosition is read once and decides the rewind branch, while the seeks read
     * player.getCurrentPosition() again.
     */
    public final void handleAction(Action action) {
        long currentPosition = player.getCurrentPosition();

        if (hasSkipActions) {

            // If skip actions are available

            // Rewind
            if (action == rewindAction) {

                // Example with the 5_000 step: a position of 12_000 seeks to 7_000, while 3_000
                // takes the else branch and seeks to 0. No negative target is ever passed to
                // seekTo().
                if (currentPosition >= seekStepMs) {

                    // If seek step time can be performed rewind the stream by it
                    player.seekTo(player.getCurrentPosition() - seekStepMs);
                    if (!player.isPlaying()) {
                        // Update the controls row
                        getControlsRow().setCurrentPosition(player.getCurrentPosition());
                    }

                    fastForwardAction.getIcon()
                            .setTint(
                                    resolveColor(
                                            getContext(),
                                            R.color.white
                                    )
                            );

                    rewindAction.getIcon()
                            .setTint(
                                    resolveColor(
                                            getContext(),
                                            R.color.white
                                    )
                            );
                } else {

                    // If seek step time cannot be performed rewind the stream to the start
                    player.seekTo(0L);
                    getControlsRow().setCurrentPosition(0L);
                    // After landing on 0, rewind is greyed only when isPlaying() is false; when
                    // isPlaying() is true it stays white.
                    player.pause();

                    if (!player.isPlaying()) {
                        rewindAction.getIcon()
                                .setTint(
                                        resolveColor(
                                                getContext(),
                                                R.color.lb_grey
                                        )
                                );
                    } else {
                        rewindAction.getIcon()
                                .setTint(
                                        resolveColor(
                                                getContext(),
                                                R.color.white
                                        )
                                );
                    }
                }
            }

            // Fast forward
            else if (action == fastForwardAction) {

                // Example: with getCurrentPosition() = 20_000 and getDuration() = 23_000, a full
                // step would pass the end. The target becomes 22_999, one below getDuration(),
                // which isPlaybackAtEnd counts as the end.
                if (getDuration() > getCurrentPosition() + seekStepMs) {

                    // If seek step time can be performed fast forward the stream by it
                    player.seekTo(player.getCurrentPosition() + seekStepMs);
                } else {

                    // If seek step time cannot be performed fast forward the stream to the end
                    player.seekTo(getDuration() - 1L);
                }

                if (getCurrentPosition() < getDuration()) {
                    rewindAction.getIcon()
                            .setTint(
                                    resolveColor(
                                            getContext(),
                                            R.color.white
                                    )
                            );
                }
                if (!player.isPlaying()) {
                    // Update the controls row
                    getControlsRow().setCurrentPosition(player.getCurrentPosition());
                }

            }

            // Repeat
            else if (action == repeatAction) {
                if (!repeatEnabled) {
                    repeatEnabled = true;

                    repeatAction.getIcon()
                            .setTint(
                                    resolveColor(
                                            getContext(),
                                            R.color.colorAccent
                                    )
                            );
                } else {
                    repeatEnabled = false;

                    repeatAction.getIcon()
                            .setTint(
                                    resolveColor(
                                            getContext(),
                                            R.color.ectv_white
                                    )
                            );
                }

                // Change the repeat mode
                // Persisted on every toggle, so the next onCreateSecondaryActions call restores
                // the same state.
                videoPlaybackPrefs.setRepeatOn(repeatEnabled);
            }

            // Details
            else if (action == thumbsDownAction) {
                playbackFragment.openDetails();
            }

            // Next favorite item
            else if(action == skipNextAction) {
                playbackFragment.playNextFavorite();
            }

            // Previous favorite item
            else if(action == skipPreviousAction) {
                playbackFragment.playPreviousFavorite();
            }

            // Custom action
            else {
                // Before super.onActionClicked sees the action, an ended video is restarted and
                // flagged for replay.
                restartIfEnded();
                // Pass all other actions to super
                super.onActionClicked(action);
            }
        } else {

            // If skip actions are not available

            // Rewind
            if (action == rewindAction) {

                // Same seek and tint rules as the hasSkipActions branch above.
                if (currentPosition >= seekStepMs) {

                    // If seek step time can be performed rewind the stream by it
                    player.seekTo(player.getCurrentPosition() - seekStepMs);
                    if (!player.isPlaying()) {
                        // Update the controls row
                        getControlsRow().setCurrentPosition(player.getCurrentPosition());
                    }

                    fastForwardAction.getIcon()
                            .setTint(
                                    resolveColor(
                                            getContext(),
                                            R.color.white
                                    )
                            );

                    rewindAction.getIcon()
                            .setTint(
                                    resolveColor(
                                            getContext(),
                                            R.color.white
                                    )
                            );
                } else {

                    // If seek step time cannot be performed rewind the stream to the start
                    player.seekTo(0L);
                    getControlsRow().setCurrentPosition(0L);
                    player.pause();

                    if (!player.isPlaying()) {
                        rewindAction.getIcon()
                                .setTint(
                                        resolveColor(
                                                getContext(),
                                                R.color.lb_grey
                                        )
                                );
                    } else {
                        rewindAction.getIcon()
                                .setTint(
                                        resolveColor(
                                                getContext(),
                                                R.color.white
                                        )
                                );
                    }
                }
            }

            // Fast forward
            else if (action == fastForwardAction) {

                if (getDuration() > getCurrentPosition() + seekStepMs) {

                    // If seek step time can be performed fast forward the stream by it
                    player.seekTo(player.getCurrentPosition() + seekStepMs);
                } else {

                    // If seek step time cannot be performed fast forward the stream to the end
                    player.seekTo(getDuration() - 1L);
                }

                if (getCurrentPosition() < getDuration()) {
                    rewindAction.getIcon()
                            .setTint(
                                    resolveColor(
                                            getContext(),
                                            R.color.white
                                    )
                            );
                }
                if (!player.isPlaying()) {
                    // Update the controls row
                    getControlsRow().setCurrentPosition(player.getCurrentPosition());
                }

            }

            // Repeat
            else if (action == repeatAction) {
                if (!repeatEnabled) {
                    repeatEnabled = true;

                    repeatAction.getIcon()
                            .setTint(
                                    resolveColor(
                                            getContext(),
                                            R.color.colorAccent
                                    )
                            );
                } else {
                    repeatEnabled = false;

                    repeatAction.getIcon()
                            .setTint(
                                    resolveColor(
                                            getContext(),
                                            R.color.ectv_white
                                    )
                            );
                }

                // Change the repeat mode
                videoPlaybackPrefs.setRepeatOn(repeatEnabled);
            }

            // Details
            else if (action == thumbsDownAction) {
                playbackFragment.openDetails();
            }

            // Custom action
            else {
                restartIfEnded();
                // Pass all other actions to super
                super.onActionClicked(action);
            }
        }
    }

    /**
     * The single-argument Resources.getColor ignores the activity theme, so colors come from
     * resources alone.
     */
    public final int resolveColor(Context context, int colorResId) {
        return context
                .getResources()
                .getColor(colorResId);
    }

    // Helpers
    public final void restartIfEnded() {
        // If playback has reached its end, seek back to the start
        // and flag the video to be played again.
        if (player.getCurrentPosition() + 1 >= player.getDuration()) {
            // "Ended" here means player.getCurrentPosition() + 1 >= player.getDuration(). This is
            // the same one-unit slack as isPlaybackAtEnd, but applied to the adapter's (player.)
            // values rather than the glue's own getCurrentPosition() and getDuration(). Zero is passed to seekTo(), to
            // player.seekTo() and to the row's setCurrentPosition() before player.play() and
            // play() run. pendingReplay then makes the next onPlayStateChanged call play() once
            // more.
            seekTo(0L);
            player.seekTo(0L);
            // Update the controls row
            getControlsRow().setCurrentPosition(0L);
            player.play();
            play();
            pendingReplay = true;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN events act. Key-up events do nothing here, and each repeated down event
        // seeks again.
        boolean keyHandled =
                event != null && event.getAction() == KeyEvent.ACTION_DOWN;

        if (keyHandled) {

            // Keys other than fast forward and rewind skip the switch, but can still trigger the
            // restart below.
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {
                    handleAction(fastForwardAction);
                    break;
                }

                case KeyEvent.KEYCODE_MEDIA_REWIND: {
                    handleAction(rewindAction);
                    break;
                }
            }

            // When pressing play/pause, restart if playback is at end
            if (player.getCurrentPosition() == player.getDuration()
                    && (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
                // The equality test is stricter than restartIfEnded's own check: a press one unit
                // short of player.getDuration() does not restart here. When it does match,
                // restartIfEnded always restarts, and play() is called once more right after.
                restartIfEnded();
                play();
            }
        }

        // Every key, including the seeks handled above, still goes to super.onKey, and its result
        // is returned.
        return super.onKey(v, keyCode, event);
    }
}
