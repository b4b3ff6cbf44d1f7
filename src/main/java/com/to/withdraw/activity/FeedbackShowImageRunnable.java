/*
 * Adds the given image path to the feedback activity's image adapter, then refreshes its image
 * views so they include the new picture.
 */
package com.to.withdraw.activity;

class FeedbackShowImageRunnable implements Runnable {

    final ToWithdrawFeedbackActivity activity;
    final String path;

    FeedbackShowImageRunnable(ToWithdrawFeedbackActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        activity.imageAdapter.addPicture(path);
        activity.updateImageViews();
    }
}
