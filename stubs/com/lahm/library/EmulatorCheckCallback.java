// Stand-in for EasyProtector (not served here): receives the emulator check's findings.
package com.lahm.library;

public interface EmulatorCheckCallback {
    void findEmulator(String emulatorInfo);
}
