/*
 * Tracks one mission's goal and progress, plus a level that grows the goal. Progress builds
 * through addProgress, clamped at the goal; setReady(true) marks the mission ready and fills it,
 * and levelUp then raises the goal by goalStep and clears progress. restart clears progress only
 * for repeating missions.
 */
package dormerix.level;

public final class Mission {
    
    private int missionId = 0;
    
    /**
     * Number of level-ups done.
     */
    private int level = 0;
    
    /* 1: the goal is a distance in metres */
    private int unit = 0;
    
    /* the career stage from which the mission is offered */
    private int stage = 0;
    
    private float goal = 0.0F;
    
    private float goalStep = 0.0F;
    
    private float progress = 0.0F;
    
    private boolean ready = false;
    
    private boolean repeat = false;
    
    private String name = "";
    
    /**
     * Configuring also resets level, progress and readiness, so the mission starts fresh.
     */
    public final void configure(int missionId, String name, String description, float goal, float goalStep, int unit, int stage, boolean repeat) {
        // copy the mission definition into the fields
        this.missionId = missionId;
        this.name = name;
        this.goal = goal;
        this.goalStep = goalStep;
        this.unit = unit;
        this.stage = stage;
        this.repeat = repeat;
        this.level = 0;
        this.progress = 0.0F;
        this.ready = false;
    }
    
    public final void restart() {
        if(this.repeat) {
            this.progress = 0.0F;
        }

    }
    
    /**
     * Clamped at the goal: with goal 500 and progress 480, adding 50 leaves 500.
     */
    public final void addProgress(float val) {
        this.progress += val;
        if(this.progress >= this.goal) {
            this.progress = this.goal;
        }

    }
    
    public final void levelUp() {
        // Acts only when ready, so one setReady(true) allows one level-up; goal 1000 with step 500
        // becomes 1500.
        if(this.ready) {
            this.ready = false;
            ++this.level;
            this.progress = 0.0F;
            this.goal += this.goalStep;
        }

    }
    
    /**
     * Unlike addProgress, no clamping.
     */
    public final void setProgress(float val) {
        this.progress = val;
    }
    
    public final void setGoal(float val) {
        this.goal = val;
    }
    
    public final void setLevel(int val) {
        this.level = val;
    }
    
    public final void setReady(boolean var) {
        if(var) {
            this.ready = true;
            // Filling progress keeps isComplete true while ready.
            this.progress = this.goal;
        } else {
            this.ready = false;
        }

    }
    
    public final boolean isComplete() {
        if(this.progress >= this.goal) {
            return true;
        } else {
            return false;
        }
    }
    
    public final boolean isReady() {
        return this.ready;
    }
    
    public final int getMissionId() {
        return this.missionId;
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final float getProgress() {
        return this.progress;
    }
    
    public final float getGoal() {
        return this.goal;
    }
    
    public final int getUnit() {
        return this.unit;
    }
    
    public final int getStage() {
        return this.stage;
    }
    
    public final int getLevel() {
        return this.level;
    }
    
}
