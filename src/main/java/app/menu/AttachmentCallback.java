/*
 * Receives one Attachment after a picked file has been copied.
 */
package app.menu;

import app.model.Attachment;

public interface AttachmentCallback {
    void onFileAttached(Attachment approval);
}
