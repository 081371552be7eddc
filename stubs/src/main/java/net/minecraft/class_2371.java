// Stand-in for Minecraft 1.20.4, which no registry here serves: DefaultedList: a fixed-size list filled with a default.
package net.minecraft;

import java.util.AbstractList;
import java.util.Arrays;

public class class_2371<E> extends AbstractList<E> {
    private final Object[] elements;

    private class_2371(int size, E defaultValue) {
        elements = new Object[size];
        Arrays.fill(elements, defaultValue);
    }

    public static <E> class_2371<E> ofSize(int size, E defaultValue) {
        return new class_2371<>(size, defaultValue);
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public E set(int index, E element) {
        E old = get(index);
        // A null element is stored as given; the game's DefaultedList rejects null.
        elements[index] = element;
        return old;
    }

    @Override
    public int size() {
        return elements.length;
    }
}
