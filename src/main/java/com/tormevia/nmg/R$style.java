/*
 * Maps theme and style resource names to int IDs, from AppTheme at 2132017161 to main_radio_style
 * at 2132018350. A style whose resource name contains dots appears here with underscores. So
 * AppTheme_StartingWindowTheme names the style AppTheme.StartingWindowTheme, which inherits from
 * AppTheme unless an explicit parent is set.
 */
package com.tormevia.nmg;

public final class R$style {
    public static final int AppTheme = 2132017161;
    public static final int AppTheme_StartingWindowTheme = 2132017162;
    public static final int BaseTheme = 2132017426;
    public static final int BaseTheme_FullScreen = 2132017427;
    public static final int BaseTheme_NoActionBar = 2132017428;
    public static final int BaseTheme_NoMarginDialog = 2132017429;
    public static final int BaseTheme_Translucent = 2132017430;
    public static final int BaseTheme_Translucent_FullScreen = 2132017431;
    public static final int ButtonNormal = 2132017434;
    public static final int ChatActivity = 2132017438;
    public static final int CommonEditText = 2132017439;
    public static final int CustomBottomSheetDialogTheme = 2132017440;
    public static final int CustomBottomSheetStyle = 2132017441;
    public static final int ErrorTextViewStyle = 2132017444;
    public static final int FullscreenTheme = 2132017481;
    public static final int MySwitch = 2132017504;
    public static final int NMGCommonButton = 2132017506;
    public static final int NoTitleTranslucentTheme = 2132017507;
    public static final int NotificationUIText = 2132017508;
    public static final int PaidZoneItemTitle = 2132017511;
    public static final int PaidZoneSubscribeDialog = 2132017512;
    public static final int SwitchDefault = 2132017620;
    public static final int Tabtext = 2132017621;
    public static final int TextInputLayoutHintStyle = 2132017744;
    /**
     * Lowercase names follow the capitalised ones after a step from 2132017744 to 2132018347.
     * Nothing here records whether an ID is meant as a theme or a style; that depends only on
     * where code or XML applies it.
     */
    public static final int dialogstyle = 2132018347;
    public static final int main_radio_style = 2132018350;

    private R$style() {
    }
}
