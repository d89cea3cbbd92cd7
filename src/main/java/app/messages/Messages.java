/*
 * Defines five protocol buffer lite message types and their builders: a Batch holds Items, an Item
 * holds Groups, Attributes and four text fields, and a Group holds a priority and Labels, while
 * Label and Attribute are both key and value string pairs. Static parse helpers hand input to the
 * lite runtime, which calls dynamicMethod with MERGE_FROM_STREAM, and that loop parses each nested
 * message through the child type's parser. Output goes through writeTo and getSerializedSize,
 * which must agree. Builders change their instance only after copyOnWrite, through static helpers
 * that copy a shared immutable list before its first change.
 */
package app.messages;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Only a holder: every member is static, either a nested type or the extension hook, so nothing
 * here keeps per-object state of its own.
 */
public final class Messages {

    /**
     * The body is empty, so a call leaves the given registry exactly as it was, no matter how
     * often it is made.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by Item and ItemBuilder, so reading code can take either one. Each
     * text field has a String getter and a ByteString getter that return the same text, the second
     * encoded as UTF-8.
     */
    public interface ItemOrBuilder extends MessageLiteOrBuilder {
        String getName();

        int getGroupsCount();

        ByteString getNameBytes();

        String getDescription();

        List<Attribute> getAttributesList();

        ByteString getDescriptionBytes();

        List<Group> getGroupsList();

        int getAttributesCount();

        String getId();

        /**
         * Valid indexes run from zero to getAttributesCount() minus one; any other index fails in
         * the underlying list with an IndexOutOfBoundsException.
         */
        Attribute getAttributes(int i);

        ByteString getCodeBytes();

        Group getGroups(int i);

        ByteString getIdBytes();

        String getCode();
    }

    /**
     * Read view of a Batch shared by the message and its builder; the only content is the ordered
     * list of items.
     */
    public interface BatchOrBuilder extends MessageLiteOrBuilder {
        List<Item> getItemsList();

        Item getItems(int i);

        int getItemsCount();
    }

    /**
     * Read view of a Group; getPriority returns zero when no priority was ever set or read,
     * because zero is also the field's starting value.
     */
    public interface GroupOrBuilder extends MessageLiteOrBuilder {
        int getPriority();

        int getLabelsCount();

        Label getLabels(int i);

        List<Label> getLabelsList();
    }

    /**
     * Same four getters as LabelOrBuilder; the two types differ only in name, not in the shape of
     * their data.
     */
    public interface AttributeOrBuilder extends MessageLiteOrBuilder {
        String getKey();

        String getValue();

        ByteString getValueBytes();

        ByteString getKeyBytes();
    }

    /**
     * Key and value are both strings that start empty; an empty string is never written out, so it
     * also means the field is absent on the wire.
     */
    public interface LabelOrBuilder extends MessageLiteOrBuilder {
        String getKey();

        String getValue();

        ByteString getValueBytes();

        ByteString getKeyBytes();
    }

    /**
     * Item carries two repeated message fields and four strings. Every mutator checks its input
     * first, then copies the affected list if it is still shared, then changes it, so a rejected
     * call leaves the item unchanged.
     */
    public static final class Item extends GeneratedMessageLite<Item, Item.ItemBuilder>
            implements ItemOrBuilder {
        /**
         * Shared prototype used by newBuilder, by every parse helper and by the lazily made
         * parser; the static block below freezes its lists, so no caller may change it in place.
         */
        public static final Item DEFAULT_INSTANCE = new Item();
        /**
         * These numbers match the literal field numbers in writeTo and getSerializedSize and the
         * tags in the parse loop, where each tag is the number shifted left by three with wire
         * type 2 added; change them all together or the output will not parse back.
         */
        public static final int ATTRIBUTES_FIELD_NUMBER = 6;
        public static final int CODE_FIELD_NUMBER = 3;
        public static final int DESCRIPTION_FIELD_NUMBER = 5;
        public static final int GROUPS_FIELD_NUMBER = 1;
        public static final int ID_FIELD_NUMBER = 2;
        public static final int NAME_FIELD_NUMBER = 4;
        /**
         * Created on first request inside the GET_PARSER branch of dynamicMethod; volatile so a
         * thread that sees it non-null also sees a fully built parser.
         */
        public static volatile Parser<Item> parser;
        /**
         * Within this class the field is only touched by the OR in the VISIT merge branch, which
         * carries the other message's bits into this one.
         */
        public int bitField0;
        /**
         * Starts as the library's shared empty list, which is not modifiable; the first add, set
         * or remove replaces it with a private mutable copy.
         */
        public Internal.ProtobufList<Group> groups = GeneratedMessageLite.emptyProtobufList();
        /**
         * An empty string is both the starting value and the value writeTo skips, so a field set
         * to "" is indistinguishable on the wire from one never set.
         */
        public String id = "";
        public String code = "";
        public String name = "";
        public String description = "";
        public Internal.ProtobufList<Attribute> attributes = GeneratedMessageLite.emptyProtobufList();

        public static Item getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Used by the ItemBuilder constructor; it returns the same object as getDefaultInstance.
         */
        public static Item getDefaultInstanceReference() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Goes through getParserForType, which in the lite runtime reaches the GET_PARSER branch
         * of dynamicMethod, so every call after the first gets the same cached parser.
         */
        public static Parser<Item> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The static setters and clearers below exist for ItemBuilder, which passes its current
         * instance; each one only forwards to the matching instance method on that item.
         */
        public static void setIdBytes(Item item, ByteString byteString) {
            item.setIdBytesInternal(byteString);
        }

        public static void setId(Item item, String value) {
            item.setIdInternal(value);
        }

        /**
         * The raw Iterable means the compiler checks no element type here; callers going through
         * ItemBuilder.addAllGroups get the typed signature instead.
         */
        public static void addAllGroups(Item item, Iterable iterable) {
            item.addAllGroupsInternal(iterable);
        }

        /**
         * Each parse helper passes DEFAULT_INSTANCE as the prototype, so the runtime builds a new
         * Item rather than touching the shared one; malformed input ends in an exception, not a
         * partial result.
         */
        public static Item parseFromInputStream(InputStream inputStream)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        /**
         * The registry is carried down into each readMessage call in the parse loop, so nested
         * Groups and Attributes are parsed with the same registry.
         */
        public static Item parseFromInputStreamWithRegistry(InputStream inputStream,
                                                            ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static void clearId(Item item) {
            item.resetId();
        }

        public static void removeAttributeAt(Item item, int i) {
            item.removeAttributeAtInternal(i);
        }

        /**
         * Forwards to the instance method; the index may equal the current count, which appends at
         * the end.
         */
        public static void addGroupBuilderAt(Item item, int i, Group.GroupBuilder groupBuilder) {
            item.addGroupBuilderAt(i, groupBuilder);
        }

        public static void addGroupAt(Item item, int i, Group group) {
            item.addGroupAt(i, group);
        }

        public static void addAttributeBuilderAt(Item item, int i,
                                                 Attribute.AttributeBuilder attributeBuilder) {
            item.addAttributeBuilderAt(i, attributeBuilder);
        }

        public static void addAttributeAt(Item item, int i, Attribute attribute) {
            item.addAttributeAt(i, attribute);
        }

        public static void setCodeBytes(Item item, ByteString byteString) {
            item.setCodeBytesInternal(byteString);
        }

        /**
         * Raw Iterable again; the typed entry point is ItemBuilder.addAllAttributes.
         */
        public static void addAllAttributes(Item item, Iterable iterable) {
            item.addAllAttributesInternal(iterable);
        }

        public static void setCode(Item item, String value) {
            item.setCodeInternal(value);
        }

        /**
         * toBuilder on the frozen default gives a builder whose first mutation copies away from
         * the shared prototype.
         */
        public static ItemBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static void clearCode(Item item) {
            item.resetCode();
        }

        /**
         * A ByteString that does not hold a valid encoded Item makes this throw
         * InvalidProtocolBufferException.
         */
        public static Item parseFromByteString(ByteString byteString)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static void setNameBytes(Item item, ByteString byteString) {
            item.setNameBytesInternal(byteString);
        }

        public static Item parseFromByteStringWithRegistry(ByteString byteString,
                                                           ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString,
                    extensionRegistryLite);
        }

        public static void setName(Item item, String value) {
            item.setNameInternal(value);
        }

        public static Item parseFromStream(CodedInputStream codedInputStream)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Item parseFromStreamWithRegistry(CodedInputStream codedInputStream,
                                                       ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream,
                    extensionRegistryLite);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several Items can
         * follow each other on one stream; at end of stream before any byte the runtime returns
         * null instead of an Item.
         */
        public static Item parseDelimitedFromStream(InputStream inputStream)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Item parseDelimitedFromStreamWithRegistry(InputStream inputStream,
                                                                ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream,
                    extensionRegistryLite);
        }

        public static void clearName(Item item) {
            item.resetName();
        }

        /**
         * The whole array must be one encoded Item; trailing bytes are read as more fields, not
         * ignored.
         */
        public static Item parseFromBytes(byte[] bArr)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static void setDescriptionBytes(Item item, ByteString byteString) {
            item.setDescriptionBytesInternal(byteString);
        }

        public static Item parseFromBytesWithRegistry(byte[] bArr,
                                                      ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr,
                    extensionRegistryLite);
        }

        public static void setDescription(Item item, String value) {
            item.setDescriptionInternal(value);
        }

        public static void clearDescription(Item item) {
            item.resetDescription();
        }

        /**
         * Forwards to resetAttributes, which swaps in the empty list instead of emptying the
         * current one.
         */
        public static void clearAttributes(Item item) {
            item.resetAttributes();
        }

        public static void clearGroups(Item item) {
            item.resetGroups();
        }

        /**
         * Later groups shift down by one, so removing index 0 from three groups leaves the old
         * indexes 1 and 2 at 0 and 1.
         */
        public static void removeGroupAt(Item item, int i) {
            item.removeGroupAtInternal(i);
        }

        public static void setGroupBuilderAt(Item item, int i,
                                             Group.GroupBuilder groupBuilder) {
            item.setGroupBuilderAt(i, groupBuilder);
        }

        public static void setGroupAt(Item item, int i, Group group) {
            item.setGroupAt(i, group);
        }

        public static void setAttributeBuilderAt(Item item, int i,
                                                 Attribute.AttributeBuilder attributeBuilder) {
            item.setAttributeBuilderAt(i, attributeBuilder);
        }

        public static void setAttributeAt(Item item, int i, Attribute attribute) {
            item.setAttributeAt(i, attribute);
        }

        /**
         * The builder is built at the moment of the call, so changing it afterwards does not alter
         * the group already stored.
         */
        public static void addGroupBuilder(Item item, Group.GroupBuilder groupBuilder) {
            item.addGroupBuilder(groupBuilder);
        }

        public static void addGroup(Item item, Group group) {
            item.addGroupInternal(group);
        }

        public static void addAttributeBuilder(Item item,
                                               Attribute.AttributeBuilder attributeBuilder) {
            item.addAttributeBuilder(attributeBuilder);
        }

        public static void addAttribute(Item item, Attribute attribute) {
            item.addAttributeInternal(attribute);
        }

        static {
            // Freezes the repeated lists of the prototype through the MAKE_IMMUTABLE branch; it
            // relies on DEFAULT_INSTANCE already being assigned, which the textual order of static
            // initialisers ensures.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Reads the value from the default instance, which is "", so a cleared id is again skipped
         * by writeTo.
         */
        private void resetId() {
            this.id = getDefaultInstance().getId();
        }

        /**
         * The UTF-8 check runs before the assignment, so bytes that are not valid UTF-8 raise an
         * exception and leave id as it was.
         */
        private void setIdBytesInternal(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.id = byteString.toStringUtf8();
        }

        public final void resetCode() {
            this.code = getDefaultInstance().getCode();
        }

        public final void setCodeBytesInternal(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.code = byteString.toStringUtf8();
        }

        public final void resetName() {
            this.name = getDefaultInstance().getName();
        }

        public final void setNameBytesInternal(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.name = byteString.toStringUtf8();
        }

        public final void resetDescription() {
            this.description = getDefaultInstance().getDescription();
        }

        private void setDescriptionBytesInternal(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.description = byteString.toStringUtf8();
        }

        /**
         * Assigns the shared empty list rather than clearing in place, so a list obtained earlier
         * from getAttributesList keeps its elements.
         */
        private void resetAttributes() {
            this.attributes = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Same replace-not-clear approach as resetAttributes, applied to the groups list.
         */
        private void resetGroups() {
            this.groups = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Copy on first write: the field may hold the shared empty list or a list frozen by
         * MAKE_IMMUTABLE, and changing either in place would fail or would reach other messages
         * that share it.
         */
        public final void ensureGroupsIsMutable() {
            if (!this.groups.isModifiable()) {
                this.groups = GeneratedMessageLite.mutableCopy(this.groups);
            }
        }

        /**
         * The index must already exist, from zero to count minus one; set replaces and does not
         * grow the list.
         */
        public final void setGroupBuilderAt(int i, Group.GroupBuilder groupBuilder) {
            ensureGroupsIsMutable();
            this.groups.set(i, groupBuilder.build());
        }

        /**
         * The null check runs before the copy, so a null group fails without the list having been
         * copied or altered.
         */
        public final void setGroupAt(int i, Group group) {
            Objects.requireNonNull(group);
            ensureGroupsIsMutable();
            this.groups.set(i, group);
        }

        public final void setAttributeBuilderAt(int i, Attribute.AttributeBuilder attributeBuilder) {
            ensureAttributesIsMutable();
            this.attributes.set(i, attributeBuilder.build());
        }

        public final void setAttributeAt(int i, Attribute attribute) {
            Objects.requireNonNull(attribute);
            ensureAttributesIsMutable();
            this.attributes.set(i, attribute);
        }

        public final void addGroupBuilder(Group.GroupBuilder groupBuilder) {
            ensureGroupsIsMutable();
            this.groups.add(groupBuilder.build());
        }

        private void addGroupInternal(Group group) {
            Objects.requireNonNull(group);
            ensureGroupsIsMutable();
            this.groups.add(group);
        }

        /**
         * add at an index shifts the element there and all later ones up by one; an index equal to
         * the count appends, a larger one throws.
         */
        public final void addGroupBuilderAt(int i, Group.GroupBuilder groupBuilder) {
            ensureGroupsIsMutable();
            this.groups.add(i, groupBuilder.build());
        }

        public final void addGroupAt(int i, Group group) {
            Objects.requireNonNull(group);
            ensureGroupsIsMutable();
            this.groups.add(i, group);
        }

        /**
         * Removing also goes through ensureGroupsIsMutable, because a frozen list would reject the
         * remove.
         */
        public final void removeGroupAtInternal(int i) {
            ensureGroupsIsMutable();
            this.groups.remove(i);
        }

        /**
         * Same copy-on-first-write rule as ensureGroupsIsMutable, for the attributes list.
         */
        public final void ensureAttributesIsMutable() {
            if (!this.attributes.isModifiable()) {
                this.attributes = GeneratedMessageLite.mutableCopy(this.attributes);
            }
        }

        /**
         * Stores a built snapshot, so later edits to attributeBuilder are not seen in this item.
         */
        public final void addAttributeBuilder(Attribute.AttributeBuilder attributeBuilder) {
            ensureAttributesIsMutable();
            this.attributes.add(attributeBuilder.build());
        }

        private void addAttributeInternal(Attribute attribute) {
            Objects.requireNonNull(attribute);
            ensureAttributesIsMutable();
            this.attributes.add(attribute);
        }

        public final void addAttributeBuilderAt(int i, Attribute.AttributeBuilder attributeBuilder) {
            ensureAttributesIsMutable();
            this.attributes.add(i, attributeBuilder.build());
        }

        public final void addAttributeAt(int i, Attribute attribute) {
            Objects.requireNonNull(attribute);
            ensureAttributesIsMutable();
            this.attributes.add(i, attribute);
        }

        /**
         * Indexes after i move down by one; an index outside the list throws from the list itself.
         */
        private void removeAttributeAtInternal(int i) {
            ensureAttributesIsMutable();
            this.attributes.remove(i);
        }

        /**
         * Null is rejected up front so the field can never hold null, which the isEmpty checks in
         * writeTo and getSerializedSize depend on.
         */
        private void setIdInternal(String value) {
            Objects.requireNonNull(value);
            this.id = value;
        }

        public final void setCodeInternal(String value) {
            Objects.requireNonNull(value);
            this.code = value;
        }

        public final void setNameInternal(String value) {
            Objects.requireNonNull(value);
            this.name = value;
        }

        private void setDescriptionInternal(String value) {
            Objects.requireNonNull(value);
            this.description = value;
        }

        /**
         * The list is made mutable first, then every element of the iterable is appended in
         * iteration order after the existing groups.
         */
        public final void addAllGroupsInternal(Iterable<? extends Group> iterable) {
            ensureGroupsIsMutable();
            AbstractMessageLite.addAll(iterable, this.groups);
        }

        private void addAllAttributesInternal(Iterable<? extends Attribute> iterable) {
            ensureAttributesIsMutable();
            AbstractMessageLite.addAll(iterable, this.attributes);
        }

        /**
         * Returns the internal list itself, not a copy; on a message whose lists went through
         * MAKE_IMMUTABLE any attempt to change it is rejected.
         */
        @Override
        public List<Group> getGroupsList() {
            return this.groups;
        }

        /**
         * Same list object as getGroupsList, typed as the read view for code that accepts message
         * or builder alike.
         */
        public List<? extends GroupOrBuilder> getGroupsOrBuilderList() {
            return this.groups;
        }

        @Override
        public int getGroupsCount() {
            return this.groups.size();
        }

        @Override
        public Group getGroups(int i) {
            return this.groups.get(i);
        }

        public GroupOrBuilder getGroupsOrBuilder(int i) {
            return this.groups.get(i);
        }

        @Override
        public String getId() {
            return this.id;
        }

        /**
         * A new ByteString is encoded from id on every call and nothing is cached; for id "ab" the
         * result holds two bytes.
         */
        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id);
        }

        @Override
        public String getCode() {
            return this.code;
        }

        @Override
        public ByteString getCodeBytes() {
            return ByteString.copyFromUtf8(this.code);
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(this.name);
        }

        @Override
        public String getDescription() {
            return this.description;
        }

        @Override
        public ByteString getDescriptionBytes() {
            return ByteString.copyFromUtf8(this.description);
        }

        @Override
        public List<Attribute> getAttributesList() {
            return this.attributes;
        }

        public List<? extends AttributeOrBuilder> getAttributesOrBuilderList() {
            return this.attributes;
        }

        @Override
        public int getAttributesCount() {
            return this.attributes.size();
        }

        @Override
        public Attribute getAttributes(int i) {
            return this.attributes.get(i);
        }

        public AttributeOrBuilder getAttributesOrBuilder(int i) {
            return this.attributes.get(i);
        }

        /**
         * Fields go out in ascending field number: every group as field 1, the four strings as
         * fields 2 to 5 when not empty, then every attribute as field 6. An Item with only id "x"
         * writes three bytes: tag 18, length 1 and the character.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            for (int i = 0; i < this.groups.size(); i++) {
                codedOutputStream.writeMessage(1, this.groups.get(i));
            }
            if (!this.id.isEmpty()) {
                codedOutputStream.writeString(2, this.id);
            }
            if (!this.code.isEmpty()) {
                codedOutputStream.writeString(3, this.code);
            }
            if (!this.name.isEmpty()) {
                codedOutputStream.writeString(4, this.name);
            }
            if (!this.description.isEmpty()) {
                codedOutputStream.writeString(5, this.description);
            }
            for (int i = 0; i < this.attributes.size(); i++) {
                codedOutputStream.writeMessage(6, this.attributes.get(i));
            }
        }

        /**
         * The first result is cached in memoizedSerializedSize and later calls return it without
         * recounting. The conditions here must mirror writeTo exactly, or length prefixes written
         * by a parent message will not match the bytes that follow.
         */
        @Override
        public int getSerializedSize() {
            // Index for the attributes loop at the end; the groups loop keeps its own counter.
            int i = 0;
            int memoized = this.memoizedSerializedSize;
            // -1 is the marker for a size not yet computed, so zero, the size of an empty Item, is
            // cached like any other value.
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            // computeMessageSize counts the tag, the length varint and the nested message size. An
            // Item with one Group of priority 5 and no labels counts 1 + 1 + 2 = 4 bytes here.
            for (int j = 0; j < this.groups.size(); j++) {
                size += CodedOutputStream.computeMessageSize(1, this.groups.get(j));
            }
            if (!this.id.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.id);
            }
            if (!this.code.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, this.code);
            }
            if (!this.name.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, this.name);
            }
            if (!this.description.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, this.description);
            }
            while (i < this.attributes.size()) {
                size += CodedOutputStream.computeMessageSize(6, this.attributes.get(i));
                i++;
            }
            // Stored after the full count, so a partly counted size is never cached.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Starts from the empty prototype and merges in the given item, so the builder holds its
         * own copy of every field.
         */
        public static ItemBuilder newBuilder(Item item) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(item);
        }

        // Dispatches the lite runtime's per-message operations.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
                                          Object arg0, Object arg1) {
            // Single entry point that the lite runtime calls for creation, freezing, merging,
            // parsing and parser lookup; each case either returns at once or leaves the switch to
            // reach the final return.
            switch (methodToInvoke) {
                // A fresh Item with empty strings and shared empty lists; parsing fills one of
                // these.
                case NEW_MUTABLE_INSTANCE:
                    return new Item();
                case NEW_BUILDER:
                    return new ItemBuilder();
                // Answers with the default instance, a non-null value, for every Item.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Only the two lists need freezing; String values cannot change anyway. Later
                // mutators then copy the lists before writing.
                case MAKE_IMMUTABLE:
                    this.groups.makeImmutable();
                    this.attributes.makeImmutable();
                    return null;
                // arg0 is the visitor and arg1 the other Item; each field is combined field by
                // field and the result is stored back into this message.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Item item = (Item) arg1;
                    // With the merge visitor the other item's groups are appended after this
                    // item's groups.
                    this.groups = visitor.visitList(this.groups, item.groups);
                    // Presence of a string is its being non-empty. When merging, a non-empty id
                    // from the other item replaces this one, while an empty one keeps this item's
                    // id, so merging "a" with "" keeps "a".
                    this.id = visitor.visitString(!this.id.isEmpty(), this.id, !item.id.isEmpty(),
                            item.id);
                    this.code = visitor.visitString(!this.code.isEmpty(), this.code,
                            !item.code.isEmpty(), item.code);
                    this.name = visitor.visitString(!this.name.isEmpty(), this.name,
                            !item.name.isEmpty(), item.name);
                    this.description = visitor.visitString(!this.description.isEmpty(), this.description,
                            !item.description.isEmpty(), item.description);
                    this.attributes = visitor.visitList(this.attributes, item.attributes);
                    // Bits are combined only when the visitor is the library's merge visitor;
                    // other visitors leave bitField0 unchanged.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0 |= item.bitField0;
                    }
                    return this;
                // Reads tag after tag until the input ends or a tag cannot be skipped. Text fields
                // keep the last value seen, while each message field occurrence appends one
                // element.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            // A tag of zero means the input or the current length limit is used
                            // up.
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                // Parsing may start on a fresh instance that still shares the
                                // empty list, so the list is copied before the first add.
                                if (!this.groups.isModifiable()) {
                                    this.groups = GeneratedMessageLite.mutableCopy(this.groups);
                                }
                                this.groups.add(codedInputStream.readMessage(Group.parser(),
                                        extensionRegistryLite));
                            } else if (readTag == 18) {
                                // 18 is field 2 with wire type 2; readStringRequireUtf8 rejects
                                // invalid UTF-8 with InvalidProtocolBufferException, and a
                                // repeated id simply overwrites the earlier value.
                                this.id = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 26) {
                                this.code = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 34) {
                                this.name = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 42) {
                                this.description = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 50) {
                                if (!this.attributes.isModifiable()) {
                                    this.attributes = GeneratedMessageLite.mutableCopy(this.attributes);
                                }
                                this.attributes.add(codedInputStream.readMessage(Attribute.parser(),
                                        extensionRegistryLite));
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    // Leaving the switch reaches the final return of DEFAULT_INSTANCE; the parsed
                    // data is already in this instance.
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked locking: the first check avoids the lock once the parser exists,
                // and the second stops two threads that both saw null from creating two parsers.
                case GET_PARSER:
                    if (parser == null) {
                        synchronized (Item.class) {
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<Item>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                // Any operation not handled above throws UnsupportedOperationException.
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Holds one Item in the inherited instance field; every mutator calls copyOnWrite first so
         * an Item already returned by build is not changed afterwards, then forwards to a static
         * helper and returns this for chaining.
         */
        public static final class ItemBuilder extends
                GeneratedMessageLite.Builder<Item, ItemBuilder> implements ItemOrBuilder {
            /**
             * Starts from the frozen default instance, so the first mutator's copyOnWrite gives
             * the builder its own copy before anything is changed.
             */
            public ItemBuilder() {
                super(Item.getDefaultInstanceReference());
            }

            /**
             * Callers get a read-only wrapper, so changes to the list have to go through the
             * builder methods that copy first.
             */
            @Override
            public List<Group> getGroupsList() {
                return Collections.unmodifiableList(((Item) instance).getGroupsList());
            }

            @Override
            public int getGroupsCount() {
                return ((Item) instance).getGroupsCount();
            }

            @Override
            public Group getGroups(int i) {
                // Reads straight from the current instance without copying, since reading never
                // changes it.
                return instance.getGroups(i);
            }

            /**
             * Copy first, then clear: without copyOnWrite the clear would change a message the
             * builder already handed out.
             */
            public ItemBuilder clearGroups() {
                copyOnWrite();
                Item.clearGroups(instance);
                return this;
            }

            public ItemBuilder removeGroupAt(int i) {
                copyOnWrite();
                Item.removeGroupAt(instance, i);
                return this;
            }

            public ItemBuilder setGroupBuilderAt(int i, Group.GroupBuilder groupBuilder) {
                copyOnWrite();
                Item.setGroupBuilderAt(instance, i, groupBuilder);
                return this;
            }

            public ItemBuilder setGroupAt(int i, Group group) {
                copyOnWrite();
                Item.setGroupAt(instance, i, group);
                return this;
            }

            public ItemBuilder addGroupBuilder(Group.GroupBuilder groupBuilder) {
                copyOnWrite();
                Item.addGroupBuilder(instance, groupBuilder);
                return this;
            }

            public ItemBuilder addGroup(Group group) {
                copyOnWrite();
                Item.addGroup(instance, group);
                return this;
            }

            public ItemBuilder addAllGroups(Iterable<? extends Group> iterable) {
                copyOnWrite();
                Item.addAllGroups(instance, iterable);
                return this;
            }

            public ItemBuilder addGroupBuilderAt(int i, Group.GroupBuilder groupBuilder) {
                copyOnWrite();
                Item.addGroupBuilderAt(instance, i, groupBuilder);
                return this;
            }

            public ItemBuilder addGroupAt(int i, Group group) {
                copyOnWrite();
                Item.addGroupAt(instance, i, group);
                return this;
            }

            @Override
            public String getId() {
                return ((Item) instance).getId();
            }

            @Override
            public ByteString getIdBytes() {
                return ((Item) instance).getIdBytes();
            }

            /**
             * A null value still lets copyOnWrite run, then fails in setIdInternal with a
             * NullPointerException, leaving id unchanged.
             */
            public ItemBuilder setId(String value) {
                copyOnWrite();
                Item.setId(instance, value);
                return this;
            }

            public ItemBuilder clearId() {
                copyOnWrite();
                Item.clearId(instance);
                return this;
            }

            /**
             * Bytes that are not valid UTF-8 are rejected inside setIdBytesInternal, after the
             * copy but before id changes.
             */
            public ItemBuilder setIdBytes(ByteString byteString) {
                copyOnWrite();
                Item.setIdBytes(instance, byteString);
                return this;
            }

            @Override
            public String getCode() {
                return ((Item) instance).getCode();
            }

            @Override
            public ByteString getCodeBytes() {
                return ((Item) instance).getCodeBytes();
            }

            /**
             * Same copy-then-forward pattern as setId, for the code field; null is rejected before
             * assignment.
             */
            public ItemBuilder setCode(String value) {
                copyOnWrite();
                Item.setCode(instance, value);
                return this;
            }

            public ItemBuilder clearCode() {
                copyOnWrite();
                Item.clearCode(instance);
                return this;
            }

            public ItemBuilder setCodeBytes(ByteString byteString) {
                copyOnWrite();
                Item.setCodeBytes(instance, byteString);
                return this;
            }

            @Override
            public String getName() {
                return ((Item) instance).getName();
            }

            @Override
            public ByteString getNameBytes() {
                return ((Item) instance).getNameBytes();
            }

            /**
             * Null is rejected by setNameInternal; an empty string is accepted and means absent on
             * the wire.
             */
            public ItemBuilder setName(String value) {
                copyOnWrite();
                Item.setName(instance, value);
                return this;
            }

            public ItemBuilder clearName() {
                copyOnWrite();
                Item.clearName(instance);
                return this;
            }

            public ItemBuilder setNameBytes(ByteString byteString) {
                copyOnWrite();
                Item.setNameBytes(instance, byteString);
                return this;
            }

            @Override
            public String getDescription() {
                return ((Item) instance).getDescription();
            }

            @Override
            public ByteString getDescriptionBytes() {
                return ((Item) instance).getDescriptionBytes();
            }

            /**
             * Forwards to setDescriptionInternal; like the other text setters it replaces the
             * whole value.
             */
            public ItemBuilder setDescription(String value) {
                copyOnWrite();
                Item.setDescription(instance, value);
                return this;
            }

            public ItemBuilder clearDescription() {
                copyOnWrite();
                Item.clearDescription(instance);
                return this;
            }

            public ItemBuilder setDescriptionBytes(ByteString byteString) {
                copyOnWrite();
                Item.setDescriptionBytes(instance, byteString);
                return this;
            }

            /**
             * Read-only wrapper over the current instance's attributes, matching getGroupsList.
             */
            @Override
            public List<Attribute> getAttributesList() {
                return Collections.unmodifiableList(((Item) instance).getAttributesList());
            }

            @Override
            public int getAttributesCount() {
                return ((Item) instance).getAttributesCount();
            }

            @Override
            public Attribute getAttributes(int i) {
                return instance.getAttributes(i);
            }

            public ItemBuilder clearAttributes() {
                copyOnWrite();
                Item.clearAttributes(instance);
                return this;
            }

            /**
             * Indexes after i shift down by one; a bad index throws from the list after
             * copyOnWrite has run.
             */
            public ItemBuilder removeAttributeAt(int i) {
                copyOnWrite();
                Item.removeAttributeAt(instance, i);
                return this;
            }

            public ItemBuilder setAttributeBuilderAt(int i,
                                                     Attribute.AttributeBuilder attributeBuilder) {
                copyOnWrite();
                Item.setAttributeBuilderAt(instance, i, attributeBuilder);
                return this;
            }

            public ItemBuilder setAttributeAt(int i, Attribute attribute) {
                copyOnWrite();
                Item.setAttributeAt(instance, i, attribute);
                return this;
            }

            public ItemBuilder addAttributeBuilder(Attribute.AttributeBuilder attributeBuilder) {
                copyOnWrite();
                Item.addAttributeBuilder(instance, attributeBuilder);
                return this;
            }

            public ItemBuilder addAttribute(Attribute attribute) {
                copyOnWrite();
                Item.addAttribute(instance, attribute);
                return this;
            }

            /**
             * Typed entry point for the raw static helper: elements are appended in iteration
             * order after existing attributes.
             */
            public ItemBuilder addAllAttributes(Iterable<? extends Attribute> iterable) {
                copyOnWrite();
                Item.addAllAttributes(instance, iterable);
                return this;
            }

            public ItemBuilder addAttributeBuilderAt(int i,
                                                     Attribute.AttributeBuilder attributeBuilder) {
                copyOnWrite();
                Item.addAttributeBuilderAt(instance, i, attributeBuilder);
                return this;
            }

            /**
             * An index equal to getAttributesCount appends; anything larger throws.
             */
            public ItemBuilder addAttributeAt(int i, Attribute attribute) {
                copyOnWrite();
                Item.addAttributeAt(instance, i, attribute);
                return this;
            }
        }
    }

    /**
     * Batch has a single repeated field of Items and follows the same copy-on-first-write and
     * builder pattern as Item, but it has no bitField0 to merge.
     */
    public static final class Batch extends GeneratedMessageLite<Batch, Batch.BatchBuilder> implements
            BatchOrBuilder {


        /**
         * Shared frozen prototype for builders and parsing, frozen by the static block below.
         */
        public static final Batch DEFAULT_INSTANCE = new Batch();
        public static final int ITEMS_FIELD_NUMBER = 1;
        public static volatile Parser<Batch> parser;
        /**
         * Starts as the shared empty list; ensureItemsIsMutable swaps in a private copy on first
         * change.
         */
        public Internal.ProtobufList<Item> items = GeneratedMessageLite.emptyProtobufList();

        public static Batch getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parser is made once in GET_PARSER and reused on every later call.
         */
        public static Parser<Batch> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The static helper has a different name from the instance method it calls;
         * BatchBuilder.removeItemAt reaches it under this name.
         */
        public static void removeItemAtIndex(Batch batch, int i) {
            batch.removeItemAt(i);
        }

        public static void setItemBuilderAt(Batch batch, int i, Item.ItemBuilder itemBuilder) {
            batch.setItemBuilderAt(i, itemBuilder);
        }

        public static void setItemAt(Batch batch, int i, Item item) {
            batch.setItemAt(i, item);
        }

        public static Batch parseFromInputStream(InputStream inputStream)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Batch parseFromInputStreamWithRegistry(InputStream inputStream,
                                                             ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static void addItemBuilder(Batch batch, Item.ItemBuilder itemBuilder) {
            batch.addItemBuilder(itemBuilder);
        }

        public static void addItem(Batch batch, Item item) {
            batch.addItemInternal(item);
        }

        /**
         * Raw Iterable, so element types are not checked here; BatchBuilder.addAllItems has the
         * typed signature.
         */
        public static void addAllItems(Batch batch, Iterable iterable) {
            batch.addAllItemsInternal(iterable);
        }

        /**
         * The returned builder starts from the empty prototype and copies it on first change.
         */
        public static BatchBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static void addItemBuilderAt(Batch batch, int i, Item.ItemBuilder itemBuilder) {
            batch.addItemBuilderAt(i, itemBuilder);
        }

        public static void addItemAt(Batch batch, int i, Item item) {
            batch.addItemAt(i, item);
        }

        public static Batch parseFromByteString(ByteString byteString)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Batch parseFromByteStringWithRegistry(ByteString byteString,
                                                            ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString,
                    extensionRegistryLite);
        }

        public static Batch parseFromStream(CodedInputStream codedInputStream)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Batch parseFromStreamWithRegistry(CodedInputStream codedInputStream,
                                                        ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream,
                    extensionRegistryLite);
        }

        /**
         * Reads one length-prefixed Batch, letting several share a stream; returns null if the
         * stream is already at its end.
         */
        public static Batch parseDelimitedFromStream(InputStream inputStream)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Batch parseDelimitedFromStreamWithRegistry(InputStream inputStream,
                                                                 ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream,
                    extensionRegistryLite);
        }

        /**
         * The array must hold exactly one encoded Batch.
         */
        public static Batch parseFromBytes(byte[] bArr)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Batch parseFromBytesWithRegistry(byte[] bArr,
                                                       ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr,
                    extensionRegistryLite);
        }

        public static void clearItems(Batch batch) {
            batch.resetItems();
        }

        static {
            // Runs after DEFAULT_INSTANCE is assigned and freezes its items list, so no builder or
            // parse can change the prototype.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The list may be the shared empty one or frozen; copying first keeps changes out of any
         * other message sharing it.
         */
        private void ensureItemsIsMutable() {
            if (!this.items.isModifiable()) {
                this.items = GeneratedMessageLite.mutableCopy(this.items);
            }
        }

        /**
         * Builds the Item at call time; later edits to itemBuilder are not reflected in the batch.
         */
        public final void addItemBuilder(Item.ItemBuilder itemBuilder) {
            ensureItemsIsMutable();
            this.items.add(itemBuilder.build());
        }

        /**
         * Null is rejected before the list is copied, so a failed call changes nothing.
         */
        private void addItemInternal(Item item) {
            Objects.requireNonNull(item);
            ensureItemsIsMutable();
            this.items.add(item);
        }

        /**
         * Every element of the iterable is appended after the existing items, in iteration order.
         */
        private void addAllItemsInternal(Iterable<? extends Item> iterable) {
            ensureItemsIsMutable();
            AbstractMessageLite.addAll(iterable, this.items);
        }

        /**
         * Replaces the list with the shared empty one instead of clearing it, so lists already
         * handed out keep their items.
         */
        private void resetItems() {
            this.items = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Later items shift down by one position.
         */
        private void removeItemAt(int i) {
            ensureItemsIsMutable();
            this.items.remove(i);
        }

        /**
         * Replaces an existing position only; the index must be below getItemsCount.
         */
        public final void setItemBuilderAt(int i, Item.ItemBuilder itemBuilder) {
            ensureItemsIsMutable();
            this.items.set(i, itemBuilder.build());
        }

        public final void setItemAt(int i, Item item) {
            Objects.requireNonNull(item);
            ensureItemsIsMutable();
            this.items.set(i, item);
        }

        /**
         * Inserting at index i moves the item there and all after it up by one; an index equal to
         * the count appends.
         */
        public final void addItemBuilderAt(int i, Item.ItemBuilder itemBuilder) {
            ensureItemsIsMutable();
            this.items.add(i, itemBuilder.build());
        }

        public final void addItemAt(int i, Item item) {
            Objects.requireNonNull(item);
            ensureItemsIsMutable();
            this.items.add(i, item);
        }

        public static Batch getDefaultInstanceReference() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the internal list, not a copy; on a frozen Batch changes through it are
         * rejected.
         */
        @Override
        public List<Item> getItemsList() {
            return this.items;
        }

        public List<? extends ItemOrBuilder> getItemsOrBuilderList() {
            return this.items;
        }

        @Override
        public int getItemsCount() {
            return this.items.size();
        }

        @Override
        public Item getItems(int i) {
            return this.items.get(i);
        }

        public ItemOrBuilder getItemsOrBuilder(int i) {
            return this.items.get(i);
        }

        /**
         * Each item is written as field 1 with a length prefix; an empty Batch writes nothing. Two
         * empty Items give four bytes: tag 10 and length 0 for each.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            for (int i = 0; i < this.items.size(); i++) {
                codedOutputStream.writeMessage(1, this.items.get(i));
            }
        }

        /**
         * Cached after the first full count, with -1 meaning not yet counted; each item's nested
         * size is counted in turn through computeMessageSize.
         */
        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            for (int i = 0; i < this.items.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.items.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Merges the given batch into a builder made from the empty prototype, so the builder owns
         * its own list.
         */
        public static BatchBuilder newBuilder(Batch batch) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(batch);
        }

        // Dispatches the lite runtime's per-message operations.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
                                          Object arg0, Object arg1) {
            // Same dispatch as Item.dynamicMethod, except that every case returns directly instead
            // of leaving the switch.
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Batch();
                case NEW_BUILDER:
                    return new BatchBuilder();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Freezes the items list; the next mutator copies it first.
                case MAKE_IMMUTABLE:
                    this.items.makeImmutable();
                    return null;
                // With the merge visitor the other batch's items are appended after this batch's
                // items; both branches below return this, since Batch has no bit field to combine.
                case VISIT:
                    this.items =
                            ((GeneratedMessageLite.Visitor) arg0).visitList(this.items,
                                    ((Batch) arg1).items);
                    if (arg0 == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        return this;
                    }
                    return this;
                // Reads tags until the input ends or an end-group tag appears; every field 1
                // occurrence appends one Item.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                if (!this.items.isModifiable()) {
                                    this.items = GeneratedMessageLite.mutableCopy(this.items);
                                }
                                this.items.add(codedInputStream.readMessage(Item.parser(),
                                        extensionRegistryLite));
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    // The parsed items are already stored in this instance; the returned value is
                    // the prototype.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // One parser per class, created under the class lock only when none exists yet.
                case GET_PARSER:
                    if (parser == null) {
                        synchronized (Batch.class) {
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<Batch>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Wraps one Batch; each mutator copies on write, forwards to a static helper on Batch and
         * returns this for chaining.
         */
        public static final class BatchBuilder extends
                GeneratedMessageLite.Builder<Batch, BatchBuilder> implements BatchOrBuilder {
            public BatchBuilder() {
                super(Batch.getDefaultInstanceReference());
            }

            @Override
            public List<Item> getItemsList() {
                // Read-only wrapper, so list edits must use the builder methods.
                return Collections.unmodifiableList(((Batch) instance).getItemsList());
            }

            @Override
            public int getItemsCount() {
                return ((Batch) instance).getItemsCount();
            }

            @Override
            public Item getItems(int i) {
                return instance.getItems(i);
            }

            public BatchBuilder clearItems() {
                copyOnWrite();
                Batch.clearItems(instance);
                return this;
            }

            /**
             * Forwards to Batch.removeItemAtIndex, the static name for Batch.removeItemAt.
             */
            public BatchBuilder removeItemAt(int i) {
                copyOnWrite();
                Batch.removeItemAtIndex(instance, i);
                return this;
            }

            /**
             * The itemBuilder is built at this call; later changes to it do not reach the batch.
             */
            public BatchBuilder setItemBuilderAt(int i, Item.ItemBuilder itemBuilder) {
                copyOnWrite();
                Batch.setItemBuilderAt(instance, i, itemBuilder);
                return this;
            }

            public BatchBuilder setItemAt(int i, Item item) {
                copyOnWrite();
                Batch.setItemAt(instance, i, item);
                return this;
            }

            /**
             * Appends a built snapshot of the given builder after the current items.
             */
            public BatchBuilder addItemBuilder(Item.ItemBuilder itemBuilder) {
                copyOnWrite();
                Batch.addItemBuilder(instance, itemBuilder);
                return this;
            }

            public BatchBuilder addItem(Item item) {
                copyOnWrite();
                Batch.addItem(instance, item);
                return this;
            }

            /**
             * Typed counterpart to the raw Batch.addAllItems helper.
             */
            public BatchBuilder addAllItems(Iterable<? extends Item> iterable) {
                copyOnWrite();
                Batch.addAllItems(instance, iterable);
                return this;
            }

            public BatchBuilder addItemBuilderAt(int i, Item.ItemBuilder itemBuilder) {
                copyOnWrite();
                Batch.addItemBuilderAt(instance, i, itemBuilder);
                return this;
            }

            public BatchBuilder addItemAt(int i, Item item) {
                copyOnWrite();
                Batch.addItemAt(instance, i, item);
                return this;
            }
        }
    }

    /**
     * Group pairs an int priority, field 1, with repeated Labels, field 2; the mutators keep the
     * same check, copy, change order as Item.
     */
    public static final class Group extends GeneratedMessageLite<Group, Group.GroupBuilder> implements
            GroupOrBuilder {

        public static final int LABELS_FIELD_NUMBER = 2;
        public static final int PRIORITY_FIELD_NUMBER = 1;
        public static volatile Parser<Group> parser;
        /**
         * Declared after the parser field, but static field initialisers run in textual order and
         * the static block comes later, so it is assigned before it is frozen.
         */
        public static final Group DEFAULT_INSTANCE = new Group();
        /**
         * Only the OR in the VISIT merge branch changes this within the class.
         */
        public int bitField0;
        /**
         * Zero is both the starting value and the value that writeTo leaves out, so a priority of
         * 0 is never sent.
         */
        public int priority;
        public Internal.ProtobufList<Label> labels = GeneratedMessageLite.emptyProtobufList();

        public static Group getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the prototype's label list; later mutators must copy it first.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Sets zero directly, the same value the default instance holds.
         */
        public final void resetPriority() {
            this.priority = 0;
        }

        /**
         * Any int is accepted, including negatives, which are encoded as unsigned 32-bit values
         * when written.
         */
        public final void setPriority(int i) {
            this.priority = i;
        }

        /**
         * Copies the label list if it is still shared or frozen, so changes never reach another
         * Group.
         */
        public final void ensureLabelsIsMutable() {
            if (!this.labels.isModifiable()) {
                this.labels = GeneratedMessageLite.mutableCopy(this.labels);
            }
        }

        /**
         * Replaces an existing label with a built snapshot; the index must be below
         * getLabelsCount.
         */
        public final void setLabelBuilderAt(int i, Label.LabelBuilder labelBuilder) {
            ensureLabelsIsMutable();
            this.labels.set(i, labelBuilder.build());
        }

        /**
         * Null is rejected before the copy, so a failed call leaves labels untouched.
         */
        public final void setLabelAt(int i, Label label) {
            Objects.requireNonNull(label);
            ensureLabelsIsMutable();
            this.labels.set(i, label);
        }

        public final void addLabelBuilder(Label.LabelBuilder labelBuilder) {
            ensureLabelsIsMutable();
            this.labels.add(labelBuilder.build());
        }

        private void addLabelInternal(Label label) {
            Objects.requireNonNull(label);
            ensureLabelsIsMutable();
            this.labels.add(label);
        }

        /**
         * Inserting at index i shifts the label there and later ones up; i equal to the count
         * appends.
         */
        public final void addLabelBuilderAt(int i, Label.LabelBuilder labelBuilder) {
            ensureLabelsIsMutable();
            this.labels.add(i, labelBuilder.build());
        }

        public final void addLabelAt(int i, Label label) {
            Objects.requireNonNull(label);
            ensureLabelsIsMutable();
            this.labels.add(i, label);
        }

        /**
         * All elements are appended in iteration order after existing labels.
         */
        public final void addAllLabelsInternal(Iterable<? extends Label> iterable) {
            ensureLabelsIsMutable();
            AbstractMessageLite.addAll(iterable, this.labels);
        }

        /**
         * Swaps in the shared empty list instead of clearing, so lists obtained earlier keep their
         * labels.
         */
        public final void resetLabels() {
            this.labels = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Later labels move down by one position.
         */
        public final void removeLabelAt(int i) {
            ensureLabelsIsMutable();
            this.labels.remove(i);
        }

        public static Group getDefaultInstanceReference() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getPriority() {
            return this.priority;
        }

        /**
         * Returns the internal list, not a copy; frozen lists reject changes.
         */
        @Override
        public List<Label> getLabelsList() {
            return this.labels;
        }

        public List<? extends LabelOrBuilder> getLabelsOrBuilderList() {
            return this.labels;
        }

        @Override
        public int getLabelsCount() {
            return this.labels.size();
        }

        @Override
        public Label getLabels(int i) {
            return this.labels.get(i);
        }

        public LabelOrBuilder getLabelsOrBuilder(int i) {
            return this.labels.get(i);
        }

        /**
         * Priority is written as a varint field 1 only when non-zero, then each label as field 2.
         * Priority 5 writes two bytes, tag 8 then 5; a negative priority takes five varint bytes
         * after the tag.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int priority = this.priority;
            if (priority != 0) {
                codedOutputStream.writeUInt32(1, priority);
            }
            for (int i = 0; i < this.labels.size(); i++) {
                codedOutputStream.writeMessage(2, this.labels.get(i));
            }
        }

        /**
         * Mirrors writeTo and caches the result, with -1 meaning not yet counted. Priority 300
         * needs a two byte varint, so with no labels the size is 1 + 2 = 3.
         */
        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int priority = this.priority;
            int size = priority != 0 ? CodedOutputStream.computeUInt32Size(1, priority) + 0 : 0;
            for (int i = 0; i < this.labels.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, this.labels.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Builder made from the empty prototype with the given group merged in.
         */
        public static GroupBuilder newBuilder(Group group) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(group);
        }

        // Dispatches the lite runtime's per-message operations.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
                                          Object arg0, Object arg1) {
            // Same dispatch pattern as Batch; every case returns directly.
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Group();
                case NEW_BUILDER:
                    return new GroupBuilder();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only the label list needs freezing; priority is a primitive.
                    this.labels.makeImmutable();
                    return null;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Group group = (Group) arg1;
                    // Presence of the priority is its being non-zero; when merging, a non-zero
                    // priority from the other group replaces this one, and 0 keeps the current
                    // value.
                    this.priority = visitor.visitInt(this.priority != 0, this.priority,
                            group.priority != 0, group.priority);
                    // With the merge visitor the other group's labels are appended after this
                    // group's labels.
                    this.labels = visitor.visitList(this.labels, group.labels);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0 |= group.bitField0;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                // readUInt32 returns a Java int, so values above 2147483647 come
                                // back as negative numbers.
                                this.priority = codedInputStream.readUInt32();
                            } else if (readTag == 18) {
                                if (!this.labels.isModifiable()) {
                                    this.labels = GeneratedMessageLite.mutableCopy(this.labels);
                                }
                                this.labels.add(codedInputStream.readMessage(Label.parser(),
                                        extensionRegistryLite));
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // A plain I/O failure is turned into an InvalidProtocolBufferException
                            // with the same message, then wrapped with the partly read group
                            // attached.
                            InvalidProtocolBufferException invalidProtocolBufferException =
                                    new InvalidProtocolBufferException(e.getMessage());
                            throw new RuntimeException(invalidProtocolBufferException.setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    // The parsed priority and labels are already in this instance; the prototype
                    // is returned.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked creation of the single shared parser, guarded by the Group
                    // class lock.
                    if (parser == null) {
                        synchronized (Group.class) {
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<Group>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * The static helpers from here on serve GroupBuilder: each receives the builder's instance
         * and forwards to the instance method.
         */
        public static void setPriority(Group group, int i) {
            group.setPriority(i);
        }

        public static void addLabelBuilderAt(Group group, int i, Label.LabelBuilder labelBuilder) {
            group.addLabelBuilderAt(i, labelBuilder);
        }

        public static void addLabelAt(Group group, int i, Label label) {
            group.addLabelAt(i, label);
        }

        public static void clearLabels(Group group) {
            group.resetLabels();
        }

        public static void addLabelBuilder(Group group, Label.LabelBuilder labelBuilder) {
            group.addLabelBuilder(labelBuilder);
        }

        public static void addLabel(Group group, Label label) {
            group.addLabelInternal(label);
        }

        /**
         * Raw Iterable; GroupBuilder.addAllLabels supplies the typed signature.
         */
        public static void addAllLabels(Group group, Iterable iterable) {
            group.addAllLabelsInternal(iterable);
        }

        public static Parser<Group> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static GroupBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Every parse helper passes the frozen prototype, so the runtime fills a new Group instead
         * of the shared one.
         */
        public static Group parseFromInputStream(InputStream inputStream)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Group parseFromInputStreamWithRegistry(InputStream inputStream,
                                                             ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Group parseFromByteString(ByteString byteString)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Group parseFromByteStringWithRegistry(ByteString byteString,
                                                            ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString,
                    extensionRegistryLite);
        }

        public static Group parseFromStream(CodedInputStream codedInputStream)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Group parseFromStreamWithRegistry(CodedInputStream codedInputStream,
                                                        ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream,
                    extensionRegistryLite);
        }

        /**
         * Reads one length-prefixed Group; returns null when the stream is already at its end.
         */
        public static Group parseDelimitedFromStream(InputStream inputStream)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Group parseDelimitedFromStreamWithRegistry(InputStream inputStream,
                                                                 ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream,
                    extensionRegistryLite);
        }

        public static Group parseFromBytes(byte[] bArr)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Group parseFromBytesWithRegistry(byte[] bArr,
                                                       ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr,
                    extensionRegistryLite);
        }

        public static void setLabelBuilderAt(Group group, int i, Label.LabelBuilder labelBuilder) {
            group.setLabelBuilderAt(i, labelBuilder);
        }

        public static void setLabelAt(Group group, int i, Label label) {
            group.setLabelAt(i, label);
        }

        /**
         * Forwards to resetPriority, which sets the value back to zero.
         */
        public static void clearPriority(Group group) {
            group.resetPriority();
        }

        /**
         * Static name for Group.removeLabelAt, used by GroupBuilder.removeLabelAt.
         */
        public static void removeLabelAtIndex(Group group, int i) {
            group.removeLabelAt(i);
        }

        /**
         * Wraps one Group; each mutator copies on write, forwards to a static helper and returns
         * this.
         */
        public static final class GroupBuilder extends GeneratedMessageLite.Builder<Group, GroupBuilder> implements GroupOrBuilder {
            /**
             * Starts from the frozen default, so the first change copies it.
             */
            public GroupBuilder() {
                super(Group.getDefaultInstanceReference());
            }

            @Override
            public int getPriority() {
                return ((Group) this.instance).getPriority();
            }

            @Override
            public List<Label> getLabelsList() {
                // Read-only wrapper, so label list edits must go through the builder.
                return Collections.unmodifiableList(((Group) this.instance).getLabelsList());
            }

            @Override
            public int getLabelsCount() {
                return ((Group) this.instance).getLabelsCount();
            }

            @Override
            public Label getLabels(int i) {
                return ((Group) this.instance).getLabels(i);
            }

            /**
             * After copyOnWrite the priority is set to zero, which writeTo then leaves out.
             */
            public GroupBuilder clearPriority() {
                copyOnWrite();
                Group.clearPriority(this.instance);
                return this;
            }

            public GroupBuilder addLabelBuilderAt(int i, Label.LabelBuilder labelBuilder) {
                copyOnWrite();
                Group.addLabelBuilderAt(this.instance, i, labelBuilder);
                return this;
            }

            public GroupBuilder addLabelAt(int i, Label label) {
                copyOnWrite();
                Group.addLabelAt(this.instance, i, label);
                return this;
            }

            public GroupBuilder clearLabels() {
                copyOnWrite();
                Group.clearLabels(this.instance);
                return this;
            }

            public GroupBuilder addLabelBuilder(Label.LabelBuilder labelBuilder) {
                copyOnWrite();
                Group.addLabelBuilder(this.instance, labelBuilder);
                return this;
            }

            public GroupBuilder addLabel(Label label) {
                copyOnWrite();
                Group.addLabel(this.instance, label);
                return this;
            }

            public GroupBuilder addAllLabels(Iterable<? extends Label> iterable) {
                copyOnWrite();
                Group.addAllLabels(this.instance, iterable);
                return this;
            }

            /**
             * Any int is stored; see Group.setPriority for how negatives are encoded.
             */
            public GroupBuilder setPriority(int i) {
                copyOnWrite();
                Group.setPriority(this.instance, i);
                return this;
            }

            public GroupBuilder setLabelBuilderAt(int i, Label.LabelBuilder labelBuilder) {
                copyOnWrite();
                Group.setLabelBuilderAt(this.instance, i, labelBuilder);
                return this;
            }

            public GroupBuilder setLabelAt(int i, Label label) {
                copyOnWrite();
                Group.setLabelAt(this.instance, i, label);
                return this;
            }

            /**
             * Later labels shift down; a bad index throws from the list after the copy.
             */
            public GroupBuilder removeLabelAt(int i) {
                copyOnWrite();
                Group.removeLabelAtIndex(this.instance, i);
                return this;
            }
        }
    }

    /**
     * Label holds two strings, key as field 1 and value as field 2; its encoding matches
     * Attribute's tag for tag, so bytes written by one parse as the other.
     */
    public static final class Label extends GeneratedMessageLite<Label, Label.LabelBuilder> implements
            LabelOrBuilder {

        public static final Label DEFAULT_INSTANCE = new Label();
        public static final int KEY_FIELD_NUMBER = 1;
        public static final int VALUE_FIELD_NUMBER = 2;
        public static volatile Parser<Label> parser;
        /**
         * Both strings start empty, and empty means absent on the wire.
         */
        public String key = "";
        public String value = "";

        public static Label getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Label> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Static helpers forward to the instance methods on the given label; LabelBuilder calls
         * them with its own instance.
         */
        public static void clearKey(Label label) {
            label.resetKey();
        }

        /**
         * Forwards to setKeyBytesInternal, which checks UTF-8 before changing the key.
         */
        public static void setKeyBytes(Label label, ByteString byteString) {
            label.setKeyBytesInternal(byteString);
        }

        public static void setKey(Label label, String value) {
            label.setKeyInternal(value);
        }

        public static Label parseFromInputStream(InputStream inputStream)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Label parseFromInputStreamWithRegistry(InputStream inputStream,
                                                             ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * New builder over the frozen default; its first change copies it.
         */
        public static LabelBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static void clearValue(Label label) {
            label.resetValue();
        }

        public static void setValueBytes(Label label, ByteString byteString) {
            label.setValueBytesInternal(byteString);
        }

        public static Label parseFromByteString(ByteString byteString)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static void setValue(Label label, String value) {
            label.setValueInternal(value);
        }

        public static Label parseFromByteStringWithRegistry(ByteString byteString,
                                                            ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString,
                    extensionRegistryLite);
        }

        public static Label parseFromStream(CodedInputStream codedInputStream)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Label parseFromStreamWithRegistry(CodedInputStream codedInputStream,
                                                        ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream,
                    extensionRegistryLite);
        }

        /**
         * Length-prefixed read of one Label; returns null if the stream is already at its end.
         */
        public static Label parseDelimitedFromStream(InputStream inputStream)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Label parseDelimitedFromStreamWithRegistry(InputStream inputStream,
                                                                 ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream,
                    extensionRegistryLite);
        }

        public static Label parseFromBytes(byte[] bArr)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Label parseFromBytesWithRegistry(byte[] bArr,
                                                       ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr,
                    extensionRegistryLite);
        }

        static {
            // Label has no list to freeze, so the MAKE_IMMUTABLE branch this reaches does nothing;
            // it is kept to follow the same startup path as the other types.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Reads the default instance's key, which is "".
         */
        private void resetKey() {
            this.key = getDefaultInstance().getKey();
        }

        /**
         * Invalid UTF-8 is rejected before assignment, so the key stays as it was.
         */
        public final void setKeyBytesInternal(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.key = byteString.toStringUtf8();
        }

        /**
         * Null is rejected so the isEmpty checks in writeTo and getSerializedSize never see null.
         */
        public final void setKeyInternal(String value) {
            Objects.requireNonNull(value);
            this.key = value;
        }

        private void resetValue() {
            this.value = getDefaultInstance().getValue();
        }

        /**
         * Same UTF-8 check as setKeyBytesInternal, applied to value.
         */
        public final void setValueBytesInternal(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.value = byteString.toStringUtf8();
        }

        public final void setValueInternal(String value) {
            Objects.requireNonNull(value);
            this.value = value;
        }

        public static Label getDefaultInstanceReference() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getKey() {
            return this.key;
        }

        /**
         * Encodes key into a new ByteString on each call; nothing is cached.
         */
        @Override
        public ByteString getKeyBytes() {
            return ByteString.copyFromUtf8(this.key);
        }

        @Override
        public String getValue() {
            return this.value;
        }

        @Override
        public ByteString getValueBytes() {
            return ByteString.copyFromUtf8(this.value);
        }

        /**
         * Writes key then value, each only if non-empty; a Label with both empty writes zero
         * bytes.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!this.key.isEmpty()) {
                codedOutputStream.writeString(1, this.key);
            }
            if (!this.value.isEmpty()) {
                codedOutputStream.writeString(2, this.value);
            }
        }

        /**
         * Cached after the first count. Key "a" with an empty value gives 3 bytes: one tag byte,
         * one length byte and the character.
         */
        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if (!this.key.isEmpty()) {
                // Adding to zero is the same as assigning the key's size, since nothing has been
                // counted yet.
                size = 0 + CodedOutputStream.computeStringSize(1, this.key);
            }
            if (!this.value.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.value);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Builder over a copy of the given label, made by merging it into the empty prototype.
         */
        public static LabelBuilder newBuilder(Label label) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(label);
        }

        // Dispatches the lite runtime's per-message operations.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
                                          Object arg0, Object arg1) {
            // Same dispatch as Group, with no lists to freeze or combine.
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Label();
                case NEW_BUILDER:
                    return new LabelBuilder();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // There is no repeated field, so nothing needs freezing and the result is null.
                case MAKE_IMMUTABLE:
                    return null;
                // Presence is being non-empty: when merging, a non-empty key or value from the
                // other label replaces this one, an empty one keeps it. Both branches below return
                // this.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Label label = (Label) arg1;
                    this.key = visitor.visitString(!this.key.isEmpty(), this.key, !label.key.isEmpty(),
                            label.key);
                    this.value = visitor.visitString(!this.value.isEmpty(), this.value, !label.value.isEmpty(),
                            label.value);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        return this;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                this.key = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 18) {
                                // 18 is field 2 with wire type 2, the value.
                                this.value = codedInputStream.readStringRequireUtf8();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    // The parsed key and value are already stored in this instance.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // One parser per class, created under the class lock only if none exists yet.
                    if (parser == null) {
                        synchronized (Label.class) {
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<Label>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Wraps one Label; each setter or clearer copies on write, forwards to a static helper on
         * Label and returns this.
         */
        public static final class LabelBuilder extends GeneratedMessageLite.Builder<Label, LabelBuilder> implements LabelOrBuilder {
            public LabelBuilder() {
                super(Label.getDefaultInstanceReference());
            }

            @Override
            public String getKey() {
                return ((Label) this.instance).getKey();
            }

            @Override
            public ByteString getKeyBytes() {
                return ((Label) this.instance).getKeyBytes();
            }

            @Override
            public String getValue() {
                return ((Label) this.instance).getValue();
            }

            @Override
            public ByteString getValueBytes() {
                return ((Label) this.instance).getValueBytes();
            }

            public LabelBuilder clearKey() {
                copyOnWrite();
                Label.clearKey(this.instance);
                return this;
            }

            /**
             * Invalid UTF-8 fails inside Label.setKeyBytesInternal after the copy but before the
             * key changes.
             */
            public LabelBuilder setKeyBytes(ByteString byteString) {
                copyOnWrite();
                Label.setKeyBytes(this.instance, byteString);
                return this;
            }

            public LabelBuilder setKey(String value) {
                copyOnWrite();
                Label.setKey(this.instance, value);
                return this;
            }

            public LabelBuilder clearValue() {
                copyOnWrite();
                Label.clearValue(this.instance);
                return this;
            }

            public LabelBuilder setValueBytes(ByteString byteString) {
                copyOnWrite();
                Label.setValueBytes(this.instance, byteString);
                return this;
            }

            /**
             * Null fails in setValueInternal before assignment; an empty string is accepted and
             * means absent on the wire.
             */
            public LabelBuilder setValue(String value) {
                copyOnWrite();
                Label.setValue(this.instance, value);
                return this;
            }
        }
    }

    /**
     * Attribute mirrors Label field for field: key as field 1, value as field 2, both strings,
     * with the same check-then-assign setters and the same encoding.
     */
    public static final class Attribute extends GeneratedMessageLite<Attribute, Attribute.AttributeBuilder>
            implements AttributeOrBuilder {
        public static final Attribute DEFAULT_INSTANCE = new Attribute();
        public static final int KEY_FIELD_NUMBER = 1;
        public static final int VALUE_FIELD_NUMBER = 2;
        public static volatile Parser<Attribute> parser;
        /**
         * Both strings start as "", which writeTo treats as absent.
         */
        public String key = "";
        public String value = "";

        public static Attribute getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Attribute> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Static helpers forward to the private instance methods; AttributeBuilder calls them with
         * its own instance.
         */
        public static void clearKey(Attribute attribute) {
            attribute.resetKey();
        }

        /**
         * Goes through the UTF-8 check in setKeyBytesInternal before the key is replaced.
         */
        public static void setKeyBytes(Attribute attribute, ByteString byteString) {
            attribute.setKeyBytesInternal(byteString);
        }

        public static void setKey(Attribute attribute, String value) {
            attribute.setKeyInternal(value);
        }

        public static Attribute parseFromInputStream(InputStream inputStream)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Attribute parseFromInputStreamWithRegistry(InputStream inputStream,
                                                                 ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Used by the AttributeBuilder constructor as its starting instance.
         */
        public static Attribute getDefaultInstanceReference() {
            return DEFAULT_INSTANCE;
        }

        public static AttributeBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static void clearValue(Attribute attribute) {
            attribute.resetValue();
        }

        public static void setValueBytes(Attribute attribute, ByteString byteString) {
            attribute.setValueBytesInternal(byteString);
        }

        /**
         * Malformed bytes make this throw InvalidProtocolBufferException instead of returning a
         * partial Attribute.
         */
        public static Attribute parseFromByteString(ByteString byteString)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static void setValue(Attribute attribute, String value) {
            attribute.setValueInternal(value);
        }

        public static Attribute parseFromByteStringWithRegistry(ByteString byteString,
                                                                ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString,
                    extensionRegistryLite);
        }

        public static Attribute parseFromStream(CodedInputStream codedInputStream)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Attribute parseFromStreamWithRegistry(CodedInputStream codedInputStream,
                                                            ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream,
                    extensionRegistryLite);
        }

        /**
         * Reads one length-prefixed Attribute; returns null when the stream is already at its end.
         */
        public static Attribute parseDelimitedFromStream(InputStream inputStream)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Attribute parseDelimitedFromStreamWithRegistry(InputStream inputStream,
                                                                     ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream,
                    extensionRegistryLite);
        }

        public static Attribute parseFromBytes(byte[] bArr)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Attribute parseFromBytesWithRegistry(byte[] bArr,
                                                           ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr,
                    extensionRegistryLite);
        }

        static {
            // Runs the MAKE_IMMUTABLE branch on the prototype, which has nothing to freeze for
            // this type.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Resets to the default instance's key, "".
         */
        private void resetKey() {
            this.key = getDefaultInstance().getKey();
        }

        /**
         * Invalid UTF-8 is rejected before assignment, leaving key unchanged.
         */
        private void setKeyBytesInternal(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.key = byteString.toStringUtf8();
        }

        /**
         * Null is rejected so key is never null.
         */
        private void setKeyInternal(String value) {
            Objects.requireNonNull(value);
            this.key = value;
        }

        private void resetValue() {
            this.value = getDefaultInstance().getValue();
        }

        /**
         * Same UTF-8 check as for the key, applied to value.
         */
        private void setValueBytesInternal(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.value = byteString.toStringUtf8();
        }

        /**
         * Null is rejected before value changes.
         */
        private void setValueInternal(String value) {
            Objects.requireNonNull(value);
            this.value = value;
        }

        @Override
        public String getKey() {
            return this.key;
        }

        /**
         * Encodes key afresh on every call.
         */
        @Override
        public ByteString getKeyBytes() {
            return ByteString.copyFromUtf8(this.key);
        }

        @Override
        public String getValue() {
            return this.value;
        }

        @Override
        public ByteString getValueBytes() {
            return ByteString.copyFromUtf8(this.value);
        }

        /**
         * Writes only non-empty strings, key before value, so an Attribute with both empty writes
         * nothing.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!this.key.isEmpty()) {
                codedOutputStream.writeString(1, this.key);
            }
            if (!this.value.isEmpty()) {
                codedOutputStream.writeString(2, this.value);
            }
        }

        /**
         * Cached with -1 as the not-yet-counted marker. Key "k" and value "vv" count 3 + 4 = 7
         * bytes: tag, length and content for each.
         */
        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if (!this.key.isEmpty()) {
                size = 0 + CodedOutputStream.computeStringSize(1, this.key);
            }
            if (!this.value.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.value);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Named newBuilderFrom, unlike newBuilder(message) on the other types; it merges the given
         * attribute into a builder made from the empty prototype.
         */
        public static AttributeBuilder newBuilderFrom(Attribute attribute) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(attribute);
        }

        // Dispatches the lite runtime's per-message operations.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
                                          Object arg0, Object arg1) {
            // Same dispatch as Label; every case returns directly.
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Attribute();
                case NEW_BUILDER:
                    return new AttributeBuilder();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                // Non-empty strings from the other attribute replace this one's when merging;
                // empty ones keep the current value.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Attribute attribute = (Attribute) arg1;
                    this.key = visitor.visitString(!this.key.isEmpty(), this.key, !attribute.key.isEmpty(),
                            attribute.key);
                    this.value = visitor.visitString(!this.value.isEmpty(), this.value, !attribute.value.isEmpty(),
                            attribute.value);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        return this;
                    }
                    return this;
                // Reads tags until end of input; repeated key or value tags overwrite earlier
                // values.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                this.key = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 18) {
                                this.value = codedInputStream.readStringRequireUtf8();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    // The parsed values are already stored in this instance; the prototype is
                    // returned.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked creation of the shared parser under the Attribute class lock.
                    if (parser == null) {
                        synchronized (Attribute.class) {
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<Attribute>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Wraps one Attribute; each mutator copies on write, forwards to a static helper and
         * returns this for chaining.
         */
        public static final class AttributeBuilder extends
                GeneratedMessageLite.Builder<Attribute, AttributeBuilder> implements AttributeOrBuilder {
            public AttributeBuilder() {
                super(Attribute.getDefaultInstanceReference());
            }

            @Override
            public String getKey() {
                return ((Attribute) this.instance).getKey();
            }

            @Override
            public ByteString getKeyBytes() {
                return ((Attribute) this.instance).getKeyBytes();
            }

            /**
             * A null key still runs copyOnWrite, then fails in setKeyInternal before the key
             * changes.
             */
            public AttributeBuilder setKey(String value) {
                copyOnWrite();
                Attribute.setKey(this.instance, value);
                return this;
            }

            public AttributeBuilder clearKey() {
                copyOnWrite();
                Attribute.clearKey(this.instance);
                return this;
            }

            public AttributeBuilder setKeyBytes(ByteString byteString) {
                copyOnWrite();
                Attribute.setKeyBytes(this.instance, byteString);
                return this;
            }

            @Override
            public String getValue() {
                return ((Attribute) this.instance).getValue();
            }

            @Override
            public ByteString getValueBytes() {
                return ((Attribute) this.instance).getValueBytes();
            }

            /**
             * Replaces the whole value; null is rejected, while an empty string is kept and later
             * left out by writeTo.
             */
            public AttributeBuilder setValue(String value) {
                copyOnWrite();
                Attribute.setValue(this.instance, value);
                return this;
            }

            public AttributeBuilder clearValue() {
                copyOnWrite();
                Attribute.clearValue(this.instance);
                return this;
            }

            /**
             * Invalid UTF-8 is rejected in setValueBytesInternal after the copy, leaving value
             * unchanged.
             */
            public AttributeBuilder setValueBytes(ByteString byteString) {
                copyOnWrite();
                Attribute.setValueBytes(this.instance, byteString);
                return this;
            }
        }
    }
}
