// Stand-in for B4J's runtime (Button), written for GiroScan from main.java's calls: a labeled view whose
// press LoadLayout wires to <id>_Action and <id>_Click.
package anywheresoftware.b4j.objects;

public class ButtonWrapper extends LabelWrapper {
}
