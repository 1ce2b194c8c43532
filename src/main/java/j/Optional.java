/*
 * Holds either one non-null value or nothing, and the empty state is the single shared EMPTY
 * instance. of rejects null through requireNonNull, while ofNullable sends null to empty. map
 * returns empty both when no value is present and when the function returns null. get throws
 * NoSuchElementException when empty, while orElse returns its argument instead. equals and
 * hashCode work on the held value, so any two empties are equal and both hash to zero.
 */
package j$.util;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.function.Function;

public final class Optional<T> {

    private static final Optional EMPTY = new Optional();
    /**
     * A null here is the only marker of the empty state, and the one-argument constructor makes
     * sure every other instance holds a non-null value.
     */
    private final Object value;
    
    private Optional() {
        this.value = null;
    }

    private Optional(Object obj) {
        this.value = Objects.requireNonNull(obj);
    }

    public static Optional empty() {
        return EMPTY;
    }

    public static <T> Optional<T> of(T obj) {
        return new Optional(obj);
    }

    public static <T> Optional<T> ofNullable(T obj) {
        return obj == null ? empty() : of(obj);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Optional)) {
            return false;
        }
        return Objects.equals(this.value, ((Optional) obj).value);
    }

    public T get() {
        Object obj = this.value;
        if (obj != null) {
            return (T) obj;
        }
        throw new NoSuchElementException("No value present");
    }

    public int hashCode() {
        return Objects.hashCode(this.value);
    }

    public boolean isPresent() {
        return this.value != null;
    }

    public <U> Optional<U> map(Function<? super T,? extends U> function) {
        Objects.requireNonNull(function);
        if (isPresent()) {
            // Mapping Optional["a"] with a function that returns null gives the empty instance,
            // not a present null.
            return ofNullable(function.apply((T) this.value));
        }
        return empty();
    }

    public T orElse(T obj) {
        Object obj2 = this.value;
        if (obj2 != null) {
            obj = (T) obj2;
        }
        return obj;
    }

    public String toString() {
        Object obj = this.value;
        // A present 5 prints as Optional[5], and an empty instance prints as Optional.empty.
        return obj != null ? String.format("Optional[%s]", new Object[]{obj}) : "Optional.empty";
    }
}
