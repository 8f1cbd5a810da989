package dormerix.level;

public final class Mission {
    
    private int missionId = 0;
    
    private int level = 0;
    
    private int reward = 0;
    
    private int cost = 0;
    
    private float goal = 0.0F;
    
    private float goalStep = 0.0F;
    
    private float progress = 0.0F;
    
    private boolean ready = false;
    
    private boolean repeat = false;
    
    private String name = "";
    
    public final void configure(int _missionId, String _name, String _str, float _step, float _k, int _reward, int _stars, boolean _repeat) {
        // copy the mission definition into the fields
        this.missionId = _missionId;
        this.name = _name;
        this.goal = _step;
        this.goalStep = _k;
        this.reward = _reward;
        this.cost = _stars;
        this.repeat = _repeat;
        this.level = 0;
        this.progress = 0.0F;
        this.ready = false;
    }
    
    public final void restart() {
        if(this.repeat) {
            this.progress = 0.0F;
        }

    }
    
    public final void addProgress(float val) {
        this.progress += val;
        if(this.progress >= this.goal) {
            this.progress = this.goal;
        }

    }
    
    public final void levelUp() {
        if(this.ready) {
            this.ready = false;
            ++this.level;
            this.progress = 0.0F;
            this.goal += this.goalStep;
        }

    }
    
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
    
    public final int getReward() {
        return this.reward;
    }
    
    public final int getCost() {
        return this.cost;
    }
    
    public final int getLevel() {
        return this.level;
    }
    
}
