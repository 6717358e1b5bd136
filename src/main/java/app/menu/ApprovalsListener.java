/*
 * Callback interface that hands a loaded list of Attachment objects to a listener.
 */
package app.menu;

import java.util.List;

import app.model.Attachment;

public interface ApprovalsListener {
    void onApprovalsLoaded(List<Attachment> approvals);
}
