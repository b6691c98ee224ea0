// Stand-in for Structurize's build tool window (client GUI), which the code's mixin targets.
package com.ldtteam.structurize.client.gui;

public class WindowExtendedBuildTool {
}
