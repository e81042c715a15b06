// Stand-in for Jenkins: an object that holds actions.
package hudson.model;

import java.util.ArrayList;
import java.util.List;

public abstract class Actionable {
    private final List<Action> actions = new ArrayList<Action>();

    public void addAction(Action action) {
        actions.add(action);
    }

    /**
     * Searches only added actions, unlike Jenkins, which also includes transient ones.
     */
    public <T extends Action> T getAction(Class<T> type) {
        for (Action a : actions) {
            if (type.isInstance(a)) {
                return type.cast(a);
            }
        }
        return null;
    }
}
