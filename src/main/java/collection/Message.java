/*
 * A single immutable text value, set once in the constructor.
 */
package collection;

/**
 * One message of a server reply, handed to a sign-up screen to be shown as a toast.
 */
public final class Message {
    public final String text;

    public Message(String text) {
        this.text = text;
    }
}
