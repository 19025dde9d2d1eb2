/*
 * An alert that is built entirely in its constructor from string resources; its single OK button
 * only dismisses it, so callers just show it.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import com.garvelix.pencilsketch.R;

/** Shown on the first save: tells where the sketches go. */
public class PromptDialog extends AlertDialog {

    public PromptDialog(Activity activity) {
        super(activity);
        setTitle(R.string.prompt_title);
        setMessage(activity.getString(R.string.prompt_message));
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }
}
