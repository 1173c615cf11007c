// Stand-in for the Umeng update SDK's UpdateResponse: the result of an update check.
package com.umeng.update;

public class UpdateResponse {
    public boolean hasUpdate;

    public UpdateResponse(boolean hasUpdate) { this.hasUpdate = hasUpdate; }
}
