/*
 * Hands the work to ELearningActivity.setUpSubjectList; kind is never read.
 */
package app.dispatch;

import lorlera.tuf.edu.pk.Activities.ELearningActivity;

/**
 * A screen's list set-up, run on the UI thread; kind says which screen the target is.
 */
public final class SubjectListSetUp implements Runnable {
    public final int kind;
    public final Object target;

    public SubjectListSetUp(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // 15: ELearningActivity, its subject list
        ((ELearningActivity) target).setUpSubjectList();
    }
}
