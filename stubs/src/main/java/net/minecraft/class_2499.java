// Stand-in for Minecraft's NBT list (NbtList), in intermediary names (the Fabric parts): elements in order.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    @Override
    public class_2520 get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int index, class_2520 element) {
        elements.add(index, element);
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        return elements.set(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        return elements.remove(index);
    }

    @Override
    public byte method_10711() {
        return 9;
    }

    /** The element count, then each element as type id and value. */
    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeInt(elements.size());
        for (class_2520 element : elements) {
            output.writeByte(element.method_10711());
            element.method_10713(output);
        }
    }
}
