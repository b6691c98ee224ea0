// Stand-in for Minecraft's render phase (RenderPhase), in intermediary names (the Fabric parts): a named step with
// its setup and clear actions.
package net.minecraft;

public abstract class class_4668 {
    protected final String field_21363;
    private final Runnable beginAction;
    private final Runnable endAction;

    protected class_4668(String name, Runnable beginAction, Runnable endAction) {
        this.field_21363 = name;
        this.beginAction = beginAction;
        this.endAction = endAction;
    }

    public void method_23516() {
        beginAction.run();
    }

    public void method_23518() {
        endAction.run();
    }
}
