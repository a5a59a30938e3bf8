package com.mapbox.navigation.ui.route
