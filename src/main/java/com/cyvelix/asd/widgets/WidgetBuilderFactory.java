package com.cyvelix.asd.widgets;

/**
 * Gives the widget that builds the view of each WidgetTypes value.
 */
public class WidgetBuilderFactory {

    /**
     * A new widget for every call, so widgets that keep state (DateWidget) never share it between
     * fields. edittext and textarea both use EditTextWidget, which reads "textArea" from the
     * bundle. Returns null for a null type.
     */
    public Widget getWidget(WidgetTypes widgetTypes) {
        if (widgetTypes == null) {
            return null;
        }
        switch (widgetTypes) {
            case edittext:
            case textarea:
                return new EditTextWidget();
            case datepicker:
                return new DateWidget();
            case selectbox:
                return new DropDownWidget();
            case radio:
                return new RadioWidget();
            case checkbox:
                return new CheckBoxWidget();
            case rating:
                return new RatingWidget();
            case image:
                return new ImageWidget();
            case text_view:
                return new TextViewWidget();
            case error_text_view:
                return new ErrorTextViewWidget();
            case emptySpace:
                return new EmptySpaceWidget();
            default:
                return null;
        }
    }
}
