/*
 * Declares shared constants: a list of resource paths and a table of integers, both reachable
 * without qualification by any class that implements this interface, as TextLayout does. Fields of
 * an interface are implicitly public, static and final, so both arrays exist once for the whole
 * program; final fixes only the array reference, not its elements.
 */
package unnamed;

public interface GameResources {

    /**
     * Each path starts with '/', which Class.getResourceAsStream resolves from the root of the
     * classpath rather than relative to the package. The list mixes PNG and one BMP image, .bin
     * data files, .rff files paired with same-named PNGs, sounds present in both .amr and .wav
     * form, MIDI tracks, and two names without an extension. Several car entries follow a shared
     * pattern of _00, _00_scale, _angles, _flip and _select variants. Entries are distinguished
     * only by their position in the array, so inserting or removing one shifts every later
     * position.
     */
    String[] resourcePaths = {"/animdata.bin", "/background0.png", "/background1.png", "/background2.bmp",
            "/background2.png", "/background_bars.png", "/background_map.png", "/bcup.png", "/box_01.png",
            "/brakelights.png", "/cars.bin", "/cars.png", "/cars2.png", "/car_audi_r8_00.png",
            "/car_audi_r8_00_scale.png", "/car_audi_r8_angles.png", "/car_audi_r8_flip.png",
            "/car_audi_r8_select.png", "/car_bmwm3coupe_00.png", "/car_bmwm3coupe_00_scale.png",
            "/car_bmwm3coupe_angles.png", "/car_bmwm3coupe_flip.png", "/car_bmwm3coupe_select.png",
            "/car_challenger_00.png", "/car_challenger_00_scale.png", "/car_challenger_angles.png",
            "/car_challenger_flip.png", "/car_challenger_select.png", "/car_civ_hatch_00.png",
            "/car_civ_hatch_00_scale.png", "/car_civ_hatch_front_00.png", "/car_civ_hatch_front_00_scale.png",
            "/car_civ_suv_00.png", "/car_civ_suv_00_scale.png", "/car_civ_suv_front_00.png",
            "/car_civ_suv_front_00_scale.png", "/car_civ_van_00.png", "/car_civ_van_00_scale.png",
            "/car_civ_van_front_00.png", "/car_civ_van_front_00_scale.png", "/car_cop_standard_00.png",
            "/car_cop_standard_00_scale.png", "/car_cop_standard_angles.png", "/car_cop_standard_flip.png",
            "/car_crashed_generic.png", "/car_gallardo_00.png", "/car_gallardo_00_scale.png",
            "/car_gallardo_angles.png", "/car_gallardo_flip.png", "/car_gallardo_select.png",
            "/car_koenigsegg_00.png", "/car_koenigsegg_00_scale.png", "/car_koenigsegg_angles.png",
            "/car_koenigsegg_flip.png", "/car_koenigsegg_select.png", "/car_mercedessl65_00.png",
            "/car_mercedessl65_00_scale.png", "/car_mercedessl65_angles.png", "/car_mercedessl65_flip.png",
            "/car_mercedessl65_select.png", "/car_porsche911_00.png", "/car_porsche911_00_scale.png",
            "/car_porsche911_angles.png", "/car_porsche911_flip.png", "/car_porsche911_select.png",
            "/car_sedan_00.png", "/car_sedan_00_scale.png", "/car_sedan_front_00.png",
            "/car_sedan_front_00_scale.png", "/car_zonda_00.png", "/car_zonda_00_scale.png",
            "/car_zonda_angles.png", "/car_zonda_flip.png", "/car_zonda_select.png", "/city_01.bin",
            "/city_02.bin", "/city_03.bin", "/city_04.bin", "/city_05.bin", "/city_06.bin", "/city_07.bin",
            "/city_08.bin", "/city_09.bin", "/city_10.bin", "/city_11.bin", "/city_12.bin", "/city_13.bin",
            "/city_14.bin", "/city_15.bin", "/city_16.bin", "/city_17.bin", "/city_18.bin", "/city_19.bin",
            "/city_20.bin", "/color.bin", "/cop_lights.png", "/cups.png", "/cup_ing.png",
            "/downtown_palm_tree.png", "/driftsmoke.png", "/ea_logo.png", "/events.bin", "/flow.bin",
            "/gcup.png", "/glow.png", "/gold_lock.png", "/hud.png", "/hud_startinglights.png", "/image.bin",
            "/impact_sparks.png", "/Irmonkey.png", "/keyframes.bin", "/layouts2.bin", "/layout_hud.png",
            "/loading.png", "/logo_alfa.png", "/logo_audi.png", "/logo_audi_2.png", "/logo_bmw.png",
            "/logo_dodge.png", "/logo_koenigsegg.png", "/logo_lamborghini.png", "/logo_lexus.png",
            "/logo_mclaren.png", "/logo_mercedes.png", "/logo_pagani.png", "/logo_porsche.png", "/mainmenu.png",
            "/mainmenu_heighlighted.png", "/map.png", "/mapscreen.png", "/master_layout.png", "/menu_ui.png",
            "/menu_ui1.png", "/menu_ui2.png", "/menu_ui3.png", "/menu_ui4.png", "/menu_ui5.png", "/menu_ui6.png",
            "/mod.png", "/nitro_flames.png", "/nitro_off_touch.png", "/objects.bin", "/object_coastal_palm.png",
            "/object_desert_cactus.png", "/object_forest_tree.png", "/object_roadblock.png",
            "/object_roadblock_destroyed_a.png", "/object_roadblock_destroyed_c.png", "/object_speedcamera.png",
            "/object_spike.png", "/object_turn.png", "/object_turn_destroyed.png", "/object_turn_destroyed_2.png",
            "/offroad_dust.png", "/pause_icon.png", "/picture_01.png", "/picture_02.png", "/picture_03.png",
            "/raceiconlock.png", "/RSQ.png", "/scup.png", "/select_car_1.png", "/select_car_2.png", "/shadow.png",
            "/silver_lock.png", "/skyline_coast.png", "/skyline_coast_foreground.png", "/skyline_desert.png",
            "/skyline_desert_foreground.png", "/skyline_downdown.png", "/skyline_downtown_foreground.png",
            "/skyline_forest.png", "/skyline_forest_foreground.png", "/skyline_mclane.png",
            "/skyline_mclane_foreground.png", "/speedbrake.png", "/splines.bin", "/statbar.png", "/target.png",
            "/time.png", "/trackimage.bin", "/tracks.bin", "/track_packed.png", "/tunershop.bin", "/wheels_right.png",
            "/0font_numbers.png", "/0font_numbers.rff", "/0font_numbers1.png", "/0font_numbers1.rff",
            "/0font_shift.rff", "/0font_shift_header.png", "/0font_shift_header.rff", "/0font_shift_large.png",
            "/0font_shift_large.rff", "/0font_shift_large_highlight.png", "/0font_shift_large_highlight.rff",
            "/0font_shift_small2.png", "/0font_shift_small2.rff", "/0font_shift_small3.png", "/0font_shift_small3.rff",
            "/accept.amr", "/accept.wav", "/break.amr", "/break.wav", "/bursting_tire.amr", "/bursting_tire.wav",
            "/cancel.amr", "/cancel.wav", "/impact.amr", "/impact.wav", "/nitro.amr", "/nitro.wav", "/qemists.mid",
            "/rootbeer.mid", "/scroll.amr", "/scroll.wav", "/tires_squeal.amr", "/tires_squeal.wav", "/track4.mid",
            "/two_fingers.mid", "/hdr", "/moregames"};

    /**
     * A plain int table with no per-entry labels, shared through the same interface as
     * resourcePaths.
     */
    int[] dataTable = {38496, 141, 15787, 1082, 141, 541, 49644, 1832, 179, 377, 2311, 56818, 19502, 699, 1727, 3200,
            1084, 2882, 841, 1802, 3729, 1021, 2327, 584, 1068, 3358, 1157, 3430, 635, 1236, 663, 1283, 691, 1414, 764,
            1538, 684, 1382, 602, 1196, 905, 1373, 5049, 785, 2621, 655, 1501, 3443, 1084, 2822, 607, 1297, 3460, 1093,
            2927, 685, 1703, 3490, 1554, 3076, 855, 1935, 3942, 1221, 3208, 525, 1095, 644, 1432, 682, 1498, 3961, 1139,
            3075, 1013, 929, 738, 1205, 1013, 879, 738, 1205, 1013, 879, 738, 1205, 1013, 879, 738, 1205, 1013, 879,
            738, 1205, 513, 338, 1994, 282, 4213, 1316, 4033, 4129, 1063, 1828, 2878, 1525, 12784, 1332, 4086, 362,
            5144, 114, 30011, 1332, 38287, 5124, 6536, 6536, 4674, 1628, 4298, 4783, 4113, 5115, 2087, 5943, 4454,
            2236, 2764, 11845, 4533, 2920, 16269, 14182, 7637, 5173, 12563, 12088, 2470, 3315, 1182, 514, 235, 1996,
            892, 1479, 673, 872, 639, 854, 360, 424, 432, 350, 970, 157, 7662, 6223, 7319, 12249, 141, 1871, 14043,
            13333, 250, 1683, 1416, 1417, 1815, 918, 28835, 7437, 1980, 1303, 23484, 3219, 547, 389, 159, 172, 29901,
            1185, 161, 19574, 137, 1354, 424, 168, 398, 132, 960, 3887, 1584, 4087, 1494, 4004, 1602, 2906, 1806, 2906,
            1398, 806, 6334, 358, 3564, 1006, 8044, 126, 959, 1006, 8044, 1006, 8044, 15396, 21601, 146, 1043, 766,
            6044, 16261, 13814, 294, 176};
}
