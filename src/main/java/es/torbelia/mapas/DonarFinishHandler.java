package es.torbelia.mapas;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Finishes the activity with RESULT_OK when it gets a message whose what is 1.
 */
final class DonarFinishHandler implements Handler.Callback {
	final BaseDonarActivity activity;
    
    DonarFinishHandler(BaseDonarActivity donarActivity) {
		super();
		this.activity = donarActivity;
	}
	
	@Override
	public final boolean handleMessage(Message message) {
        if(message.what == 1) {
            Intent intent = new Intent();
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }

        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }
}
