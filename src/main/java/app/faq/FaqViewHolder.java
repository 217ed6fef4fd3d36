/*
 * Binds one FAQ entry to its row and restyles the row on focus changes. The constructor looks up
 * the answer, question and arrow views and reads three colors once. bindItem fills the texts and
 * registers the holder as the row's focus listener, so focus moving between rows drives expanding
 * and collapsing.
 */
package app.faq;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.ViewIds;

import com.cysatro.earthcamtv.androie.R;

import androidx.core.content.ContextCompat;

public final class FaqViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
    public final TextView answerView;
    /**
     * Tint applied to the arrow when the row loses focus, read from the settings panel background
     * color resource.
     */
    public int backgroundColor;
    public final ImageView  arrowView;
    public int              focusedColor;
    public final TextView   questionView;
    public int              unfocusedColor;

    public FaqViewHolder(View itemView) {
        super(itemView);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
        TextView answerTextView = (TextView) itemView.findViewById(ViewIds.answer_tv);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(answerTextView, "itemView.answer_tv");
        this.answerView = answerTextView;
        TextView questionTextView = (TextView) itemView.findViewById(ViewIds.question_tv);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(questionTextView, "itemView.question_tv");
        this.questionView = questionTextView;
        ImageView arrowImageView = (ImageView) itemView.findViewById(ViewIds.faq_arrow_iv);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(arrowImageView, "itemView.faq_arrow_iv");
        this.arrowView = arrowImageView;
        this.unfocusedColor = itemView.getResources().getColor(R.color.white);
        this.focusedColor = itemView.getResources().getColor(R.color.colorAccent);
        this.backgroundColor = itemView.getResources().getColor(R.color.settings_panel_bg_color);
    }

    public final void bindItem(FaqItem faqItem) {
        TextView questionTextView = this.questionView;
        String answer = null;
        // A null item clears both texts rather than failing.
        questionTextView.setText(faqItem != null ? faqItem.getQuestion() : null);
        TextView answerTextView = this.answerView;
        if (faqItem != null) {
            answer = faqItem.getAnswer();
        }
        answerTextView.setText(answer);
        // Until the row's focus first changes, the answer's visibility and the arrow's styling are
        // whatever the layout sets.
        this.itemView.setOnFocusChangeListener(this);
    }

    // A focused item expands its answer and turns its arrow down
    public void onFocusChange(View view, boolean gainFocus) {
        if (gainFocus) {
            this.answerView.setVisibility(View.VISIBLE);
            this.questionView.setTextColor(this.focusedColor);
            this.arrowView.setColorFilter(ContextCompat.getColor(this.itemView.getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            // A new animation is loaded and started on every focus gain, so focus moving back and
            // forth replays it each time.
            this.arrowView.startAnimation(AnimationUtils.loadAnimation(this.itemView.getContext(), R.anim.rotate_90_degrees_down));
            return;
        }
        // Losing focus hides the answer with GONE, so it takes no space, restores the white
        // question color, tints the arrow with the background color and plays the rotate-right
        // animation.
        this.answerView.setVisibility(View.GONE);
        this.questionView.setTextColor(this.unfocusedColor);
        this.arrowView.setColorFilter(this.backgroundColor, PorterDuff.Mode.SRC_IN);
        this.arrowView.startAnimation(AnimationUtils.loadAnimation(this.itemView.getContext(), R.anim.rotate_90_degrees_right));
    }
}
