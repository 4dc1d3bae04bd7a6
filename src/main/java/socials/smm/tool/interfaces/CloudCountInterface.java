/*
 * A single callback with no arguments, which implementers handle through cloudCountUpdate.
 */
package socials.smm.tool.interfaces;

public interface CloudCountInterface {
    public void cloudCountUpdate();
}
