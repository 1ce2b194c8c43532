package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapOptionalLayerDelegate
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel2Layer
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel2Zoom04Layer
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel2Zoom5Layer
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel3Layer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoHighlightFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoHighlightLine1Layer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoHighlightLine2Layer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoImageRegionLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoLineLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameCityLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameDistrictLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameMicrodistrictLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameRaionLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameRegionLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameTownLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameVillageLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialRentFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialRentFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNumbersLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseProjectFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseRentFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseRentFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseSaleFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseSaleFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.poi.POILayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillPatternLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillPatternSelectedLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourLineLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectMarkerFavoriteLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectMarkerWithUserRealtyLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectNameLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectPointFillBgLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectPointFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.RentRealtyMarkerLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.RentRealtyPointFillBgLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.RentRealtyPointFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.SaleRealtyMarkerLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.SaleRealtyPointFillBgLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.SaleRealtyPointFillLayer
import kotlin.properties.ReadWriteProperty

// Holds the delegate fields for the map's layers and the internal accessors
// that resolve each layer through its delegate.
public class MainMap :
    BaseJalvomexMap<MainMapState>() {
    /**
     * These four are typed to Any? rather than to a layer delegate, so they hold plain values, not
     * layers. None of the accessors below reads them. Like every lateinit field here, reading one
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var userRealtiesPointsDelegate : ReadWriteProperty<MainMap, Any?>
    private lateinit var highlightedGeoObjectIdDelegate : ReadWriteProperty<MainMap, Any?>
    private lateinit var objectOfferTypeDelegate : ReadWriteProperty<MainMap, Any?>
    private lateinit var osmIntersectsIdsDelegate : ReadWriteProperty<MainMap, Any?>
    /**
     * The layer delegate fields are declared in the same order as their delegatedProperties slots.
     * This one uses slot 19, and each later field uses the next index, ending at slot 61 for
     * geoImageRegionLayerDelegate. Reordering or inserting a field without renumbering the getters
     * would pass the wrong property metadata to a delegate.
     */
    private lateinit var geoHighlightFillLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var geoHighlightLine1LayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var geoHighlightLine2LayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var geoFillLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var geoLineLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var poiLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var projectContourFillLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var projectContourFillPatternLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var projectContourFillPatternSelectedLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var projectContourLineLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var houseNonResidentialFillLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var houseNonResidential3DLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var houseNonResidentialRentFillLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var houseNonResidentialRent3DLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var houseSaleFillLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var houseSale3DLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var houseRentFillLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var houseRent3DLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var houseProject3DLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var projectPointFillBgLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var projectPointFillLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var saleRealtyPointFillBgLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var saleRealtyPointFillLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var rentRealtyPointFillBgLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var rentRealtyPointFillLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var houseNumbersLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var projectNameLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var projectMarkerWithUserRealtyLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var projectMarkerFavoriteLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var saleRealtyMarkerLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var rentRealtyMarkerLayerDelegate : JalvomexMapOptionalLayerDelegate
    /**
     * The boundary delegates take slots 50 to 53 in this declaration order (Zoom04, Zoom5, Level2,
     * Level3). Their getters below are listed alphabetically, so the indices there look out of
     * sequence.
     */
    private lateinit var boundaryLevel2Zoom04LayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var boundaryLevel2Zoom5LayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var boundaryLevel2LayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var boundaryLevel3LayerDelegate : JalvomexMapOptionalLayerDelegate
    /**
     * The geo name delegates take slots 54 to 60 in declaration order: Region, City, Raion, Town,
     * Village, District, Microdistrict.
     */
    private lateinit var geoNameRegionLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var geoNameCityLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var geoNameRaionLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var geoNameTownLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var geoNameVillageLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var geoNameDistrictLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var geoNameMicrodistrictLayerDelegate : JalvomexMapOptionalLayerDelegate
    private lateinit var geoImageRegionLayerDelegate : JalvomexMapOptionalLayerDelegate

    /**
     * Each accessor resolves its layer on every read rather than caching it. It passes this map
     * and the property slot matching its delegate field to getValue. The result is then cast with
     * `as`, which throws ClassCastException if the delegate yields another type. The same `as`
     * also throws a NullPointerException-style TypeCastException path if the delegate yields null,
     * since the target type is non-nullable.
     */
    internal val boundaryLevel2Layer : BoundaryLevel2Layer
        get() = boundaryLevel2LayerDelegate.getValue(this, delegatedProperties[52]) as
            BoundaryLevel2Layer

    /**
     * Slot 50 is the first boundary slot, matching boundaryLevel2Zoom04LayerDelegate's position
     * among the fields.
     */
    internal val boundaryLevel2Zoom04Layer : BoundaryLevel2Zoom04Layer
        get() = boundaryLevel2Zoom04LayerDelegate.getValue(this, delegatedProperties[50]) as
            BoundaryLevel2Zoom04Layer

    internal val boundaryLevel2Zoom5Layer : BoundaryLevel2Zoom5Layer
        get() = boundaryLevel2Zoom5LayerDelegate.getValue(this, delegatedProperties[51]) as
            BoundaryLevel2Zoom5Layer

    internal val boundaryLevel3Layer : BoundaryLevel3Layer
        get() = boundaryLevel3LayerDelegate.getValue(this, delegatedProperties[53]) as
            BoundaryLevel3Layer

    /**
     * This cast to GeoFillLayer<MainMapState> is unchecked. Only the raw class is tested at run
     * time, so a layer built for another state type passes here and fails later, where the state
     * is used.
     */
    internal val geoFillLayer : GeoFillLayer<MainMapState>
        get() = geoFillLayerDelegate.getValue(this, delegatedProperties[22]) as GeoFillLayer<MainMapState>

    /**
     * Slots 19 to 21 belong to the three highlight layers, in the order fill, line 1, line 2.
     */
    internal val geoHighlightFillLayer : GeoHighlightFillLayer
        get() = geoHighlightFillLayerDelegate.getValue(this, delegatedProperties[19]) as
            GeoHighlightFillLayer

    internal val geoHighlightLine1Layer : GeoHighlightLine1Layer
        get() = geoHighlightLine1LayerDelegate.getValue(this, delegatedProperties[20]) as
            GeoHighlightLine1Layer

    internal val geoHighlightLine2Layer : GeoHighlightLine2Layer
        get() = geoHighlightLine2LayerDelegate.getValue(this, delegatedProperties[21]) as
            GeoHighlightLine2Layer

    /**
     * Slot 61 is the last index used by this class. It belongs to the final declared delegate
     * field.
     */
    internal val geoImageRegionLayer : GeoImageRegionLayer
        get() = geoImageRegionLayerDelegate.getValue(this, delegatedProperties[61]) as
            GeoImageRegionLayer

    internal val geoLineLayer : GeoLineLayer<MainMapState>
        get() = geoLineLayerDelegate.getValue(this, delegatedProperties[23]) as GeoLineLayer<MainMapState>

    internal val geoNameCityLayer : GeoNameCityLayer
        get() = geoNameCityLayerDelegate.getValue(this, delegatedProperties[55]) as GeoNameCityLayer

    internal val geoNameDistrictLayer : GeoNameDistrictLayer
        get() = geoNameDistrictLayerDelegate.getValue(this, delegatedProperties[59]) as
            GeoNameDistrictLayer

    internal val geoNameMicrodistrictLayer : GeoNameMicrodistrictLayer
        get() = geoNameMicrodistrictLayerDelegate.getValue(this, delegatedProperties[60]) as
            GeoNameMicrodistrictLayer

    internal val geoNameRaionLayer : GeoNameRaionLayer
        get() = geoNameRaionLayerDelegate.getValue(this, delegatedProperties[56]) as GeoNameRaionLayer

    internal val geoNameRegionLayer : GeoNameRegionLayer
        get() = geoNameRegionLayerDelegate.getValue(this, delegatedProperties[54]) as
            GeoNameRegionLayer

    internal val geoNameTownLayer : GeoNameTownLayer
        get() = geoNameTownLayerDelegate.getValue(this, delegatedProperties[57]) as GeoNameTownLayer

    internal val geoNameVillageLayer : GeoNameVillageLayer
        get() = geoNameVillageLayerDelegate.getValue(this, delegatedProperties[58]) as
            GeoNameVillageLayer

    /**
     * The 3D names map to FillExtrusion layer types. Each house extrusion slot directly follows
     * the slot of its flat fill counterpart: 29 and 30 for non-residential, 31 and 32 for
     * non-residential rent, 33 and 34 for sale, and 35 and 36 for rent. houseProject3DLayer at
     * slot 37 has no fill partner.
     */
    internal val houseNonResidential3DLayer : HouseNonResidentialFillExtrusionLayer<MainMapState>
        get() = houseNonResidential3DLayerDelegate.getValue(this, delegatedProperties[30]) as
            HouseNonResidentialFillExtrusionLayer<MainMapState>

    internal val houseNonResidentialFillLayer : HouseNonResidentialFillLayer<MainMapState>
        get() = houseNonResidentialFillLayerDelegate.getValue(this, delegatedProperties[29]) as
            HouseNonResidentialFillLayer<MainMapState>

    internal val houseNonResidentialRent3DLayer : HouseNonResidentialRentFillExtrusionLayer<MainMapState>
        get() = houseNonResidentialRent3DLayerDelegate.getValue(this, delegatedProperties[32]) as
            HouseNonResidentialRentFillExtrusionLayer<MainMapState>

    internal val houseNonResidentialRentFillLayer : HouseNonResidentialRentFillLayer<MainMapState>
        get() = houseNonResidentialRentFillLayerDelegate.getValue(this, delegatedProperties[31]) as
            HouseNonResidentialRentFillLayer<MainMapState>

    /**
     * Slot 44 falls between the rent point layers (42 and 43) and projectNameLayer (45), following
     * the field order rather than the layer family.
     */
    internal val houseNumbersLayer : HouseNumbersLayer
        get() = houseNumbersLayerDelegate.getValue(this, delegatedProperties[44]) as HouseNumbersLayer

    internal val houseProject3DLayer : HouseProjectFillExtrusionLayer<MainMapState>
        get() = houseProject3DLayerDelegate.getValue(this, delegatedProperties[37]) as
            HouseProjectFillExtrusionLayer<MainMapState>

    internal val houseRent3DLayer : HouseRentFillExtrusionLayer<MainMapState>
        get() = houseRent3DLayerDelegate.getValue(this, delegatedProperties[36]) as
            HouseRentFillExtrusionLayer<MainMapState>

    internal val houseRentFillLayer : HouseRentFillLayer<MainMapState>
        get() = houseRentFillLayerDelegate.getValue(this, delegatedProperties[35]) as
            HouseRentFillLayer<MainMapState>

    internal val houseSale3DLayer : HouseSaleFillExtrusionLayer<MainMapState>
        get() = houseSale3DLayerDelegate.getValue(this, delegatedProperties[34]) as
            HouseSaleFillExtrusionLayer<MainMapState>

    internal val houseSaleFillLayer : HouseSaleFillLayer<MainMapState>
        get() = houseSaleFillLayerDelegate.getValue(this, delegatedProperties[33]) as
            HouseSaleFillLayer<MainMapState>

    internal val poiLayer : POILayer<MainMapState>
        get() = poiLayerDelegate.getValue(this, delegatedProperties[24]) as POILayer<MainMapState>

    internal val projectContourFillLayer : ProjectContourFillLayer<MainMapState>
        get() = projectContourFillLayerDelegate.getValue(this, delegatedProperties[25]) as
            ProjectContourFillLayer<MainMapState>

    internal val projectContourFillPatternLayer : ProjectContourFillPatternLayer<MainMapState>
        get() = projectContourFillPatternLayerDelegate.getValue(this, delegatedProperties[26]) as
            ProjectContourFillPatternLayer<MainMapState>

    /**
     * The getter wraps its arguments across lines only for length. It reads slot 27, between the
     * plain pattern layer (26) and the contour line layer (28).
     */
    internal val projectContourFillPatternSelectedLayer : ProjectContourFillPatternSelectedLayer<MainMapState>
        get() = projectContourFillPatternSelectedLayerDelegate.getValue(this,
            delegatedProperties[27]) as ProjectContourFillPatternSelectedLayer<MainMapState>

    internal val projectContourLineLayer : ProjectContourLineLayer<MainMapState>
        get() = projectContourLineLayerDelegate.getValue(this, delegatedProperties[28]) as
            ProjectContourLineLayer<MainMapState>

    internal val projectMarkerFavoriteLayer : ProjectMarkerFavoriteLayer<MainMapState>
        get() = projectMarkerFavoriteLayerDelegate.getValue(this, delegatedProperties[47]) as
            ProjectMarkerFavoriteLayer<MainMapState>

    internal val projectMarkerWithUserRealtyLayer : ProjectMarkerWithUserRealtyLayer<MainMapState>
        get() = projectMarkerWithUserRealtyLayerDelegate.getValue(this, delegatedProperties[46]) as
            ProjectMarkerWithUserRealtyLayer<MainMapState>

    internal val projectNameLayer : ProjectNameLayer
        get() = projectNameLayerDelegate.getValue(this, delegatedProperties[45]) as ProjectNameLayer

    /**
     * Each background layer takes the slot just before its matching fill layer: project 38 and 39,
     * sale 40 and 41, rent 42 and 43.
     */
    internal val projectPointFillBgLayer : ProjectPointFillBgLayer<MainMapState>
        get() = projectPointFillBgLayerDelegate.getValue(this, delegatedProperties[38]) as
            ProjectPointFillBgLayer<MainMapState>

    internal val projectPointFillLayer : ProjectPointFillLayer<MainMapState>
        get() = projectPointFillLayerDelegate.getValue(this, delegatedProperties[39]) as
            ProjectPointFillLayer<MainMapState>

    /**
     * The marker layers use slots 46 to 49 in field order: project with user realty, project
     * favorite, sale, then rent.
     */
    internal val rentRealtyMarkerLayer : RentRealtyMarkerLayer<MainMapState>
        get() = rentRealtyMarkerLayerDelegate.getValue(this, delegatedProperties[49]) as
            RentRealtyMarkerLayer<MainMapState>

    internal val rentRealtyPointFillBgLayer : RentRealtyPointFillBgLayer<MainMapState>
        get() = rentRealtyPointFillBgLayerDelegate.getValue(this, delegatedProperties[42]) as
            RentRealtyPointFillBgLayer<MainMapState>

    internal val rentRealtyPointFillLayer : RentRealtyPointFillLayer<MainMapState>
        get() = rentRealtyPointFillLayerDelegate.getValue(this, delegatedProperties[43]) as
            RentRealtyPointFillLayer<MainMapState>

    internal val saleRealtyMarkerLayer : SaleRealtyMarkerLayer<MainMapState>
        get() = saleRealtyMarkerLayerDelegate.getValue(this, delegatedProperties[48]) as
            SaleRealtyMarkerLayer<MainMapState>

    internal val saleRealtyPointFillBgLayer : SaleRealtyPointFillBgLayer<MainMapState>
        get() = saleRealtyPointFillBgLayerDelegate.getValue(this, delegatedProperties[40]) as
            SaleRealtyPointFillBgLayer<MainMapState>

    internal val saleRealtyPointFillLayer : SaleRealtyPointFillLayer<MainMapState>
        get() = saleRealtyPointFillLayerDelegate.getValue(this, delegatedProperties[41]) as
            SaleRealtyPointFillLayer<MainMapState>
}
