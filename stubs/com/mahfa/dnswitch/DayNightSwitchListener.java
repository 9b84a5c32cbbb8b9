// Stand-in for the dnswitch library's DayNightSwitchListener (not served).
package com.mahfa.dnswitch;

public interface DayNightSwitchListener {
    void onSwitch(boolean is_night);
}
