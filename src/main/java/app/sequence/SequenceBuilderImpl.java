/*
 * A final subclass of SequenceBuilderIterator that only calls super with 0.
 */
package app.sequence;

public final class SequenceBuilderImpl extends SequenceBuilderIterator {
   public SequenceBuilderImpl() {
      super(0);
   }
}
