package fr.galrotec.designcompose.components;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class PreviewHelperKt {
    @NotNull
    public static final List<LineIconUiModel> getLineIconUiModel() {
        return CollectionsKt.listOf(new LineIconUiModel[]{new LineIconUiModel("A", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content Description", false), new LineIconUiModel("1", "file:///android_asset/icons/LIG_IDFM_C01371.svg", "fake_icon_url", -16777216, -1, "Content Description", false)});
    }
}
