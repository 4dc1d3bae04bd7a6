/*
 * A single callback with no arguments, which implementers handle through dataUpdate.
 */
package socials.smm.tool.interfaces;

public interface CloudDataUpdate {
    public void dataUpdate();
}
