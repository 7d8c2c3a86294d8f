/*
 * Keys naming each setting an item can take; each item type honors only its own subset.
 */
package de.talnolor.ticketing.fasttrack;

public enum ItemKey {
    Label,
    Variable,
    Preset,
    Type,
    MaxLength,
    VarStatNo,
    ReqData,
    Earliest,
    Latest,
    SubLabel,
    NextKey,
    EndUrl,
    IconRight,
    IconLeft,
    Url,
    Background,
    TextColor,
    Gravity,
}
