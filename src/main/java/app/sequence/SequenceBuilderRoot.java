/*
 * A final subclass of SequenceBuilder whose only constructor calls super with 0.
 */
package app.sequence;

public final class SequenceBuilderRoot extends SequenceBuilder {
   public SequenceBuilderRoot() {
      super(0);
   }
}
