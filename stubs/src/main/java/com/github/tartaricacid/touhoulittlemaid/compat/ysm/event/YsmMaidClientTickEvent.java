// Stand-in for Touhou Little Maid's client tick event of a maid that shows a model of this mod (the Fabric form).
package com.github.tartaricacid.touhoulittlemaid.compat.ysm.event;

public class YsmMaidClientTickEvent {
}
