package de.talnolor.emergencycontact.gethelp;

/**
 * The actions on an emergency contact: send the emergency SMS or call.
 */
interface OnContactActionListener {
    void onSmsClick(String phoneNumber);

    void onCallClick(String phoneNumber);
}
